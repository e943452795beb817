/*
 * Declares the joke service contract: per-joke vote and collect state looked up by id, and paging
 * requests whose results come back through callbacks to the IJokeListener instances registered
 * through addListener, each dropped with its owner's lifecycle.
 */
package app.module.joke.core.service

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver
import com.alvaza.joke.core.joke.IJokeListener

/**
 * Pages of jokes from the server, with the votes and collects kept on this device.
 */
interface JokeServiceApi : ICMMgr, ICMObserver<IJokeListener> {
    /** Good and bad are exclusive per joke: choosing one withdraws the other. */
    fun clickGoodOrBad(id: Int, isGood: Boolean)

    fun getGoodNum(id: Int): String

    fun getGoodState(id: Int): Boolean

    fun getBadNum(id: Int): String

    fun getBadState(id: Int): Boolean

    /** Toggles the joke's collect flag. */
    fun collect(id: Int)

    fun getCollect(id: Int): Boolean

    /** Asks for the first page; it arrives in IJokeListener.onRefresh. */
    fun refresh()

    /** Asks for the next page; it arrives in IJokeListener.onLoadMore. */
    fun loadMore()
}
