/*
 * Stores every joke's counts and flags in MMKV, one entry per value under a prefix plus the id, so
 * values outlive the process and each joke is read on its own.
 */
package com.alvaza.joke.core.joke

import cm.lib.utils.UtilsMMkv

class JokeDataMgr : IJokeDataMgr {
    /**
     * An id never written reads 0, so id 5 with no key joke_good_num_5 gives "0".
     */
    override fun getGoodNum(id: Int) = UtilsMMkv.getInt("joke_good_num_$id", 0).toString()

    override fun getGoodState(id: Int) = UtilsMMkv.getBoolean("joke_good_state_$id", false)

    override fun setGood(id: Int, num: Int, state: Boolean) {
        UtilsMMkv.putInt("joke_good_num_$id", num)
        UtilsMMkv.putBoolean("joke_good_state_$id", state)
    }

    override fun getBadNum(id: Int) = UtilsMMkv.getInt("joke_bad_num_$id", 0).toString()

    override fun getBadState(id: Int) = UtilsMMkv.getBoolean("joke_bad_state_$id", false)

    override fun setBad(id: Int, num: Int, state: Boolean) {
        UtilsMMkv.putInt("joke_bad_num_$id", num)
        UtilsMMkv.putBoolean("joke_bad_state_$id", state)
    }

    override fun isCollect(id: Int) = UtilsMMkv.getBoolean("joke_collect_$id", false)

    override fun setCollect(id: Int, collect: Boolean) {
        UtilsMMkv.putBoolean("joke_collect_$id", collect)
    }
}
