/*
 * Counts come back as String but are written as Int, and each setter stores a count together with
 * this device's choice so the two stay paired for an id.
 */
package com.alvaza.joke.core.joke

import cm.lib.core.`in`.ICMMgr

/**
 * Per joke id: the good and bad counts ("0" when none) with whether this device chose them, and
 * the collect flag.
 */
interface IJokeDataMgr : ICMMgr {
    fun getGoodNum(id: Int): String

    fun getGoodState(id: Int): Boolean

    fun setGood(id: Int, num: Int, state: Boolean)

    fun getBadNum(id: Int): String

    fun getBadState(id: Int): Boolean

    fun setBad(id: Int, num: Int, state: Boolean)

    fun isCollect(id: Int): Boolean

    fun setCollect(id: Int, collect: Boolean)
}
