/*
 * Pages a joke feed and keeps per-joke vote and favourite state, reporting results to
 * IJokeListener observers through CMObserver. Vote counts, vote flags and favourites live in an
 * IJokeDataMgr from ModuleFactory, and counts are read back as strings and parsed to Int. refresh
 * and loadMore set pageNum and call request, which asks for 10 items per page and parses the reply
 * with Gson. request then overlays the local counts and favourite flag on each item and calls
 * onRefresh, onLoadMore or onLoadFailed.
 */
package com.alvaza.joke.core.joke

import app.factory.ModuleFactory
import app.module.joke.core.service.JokeServiceApi
import cm.lib.core.im.CMObserver
import com.alvaza.flower.core.ApiConfig
import com.alvaza.joke.bean.JokeBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.http.HttpHelper
import com.model.base.http.getJsonString
import com.model.base.http.handleFailure
import com.model.base.http.onSuccess

class JokeMgr: CMObserver<IJokeListener>(), JokeServiceApi {
    private val dataMgr = ModuleFactory.getFactory().createInstance(IJokeDataMgr::class.java)
    /**
     * One-based page number of the most recent request, set back by one after a failed later page.
     */
    private var pageNum = 1

    /**
     * A good vote and a bad vote exclude each other, and clicking the side that is already set
     * changes nothing. For example, with good 5, bad 3 and bad set, clicking good gives good 6 set
     * and bad 2 cleared.
     */
    override fun clickGoodOrBad(id: Int, isGood: Boolean) {
        if (isGood) {
            if (!dataMgr.getGoodState(id)) {
                // toInt throws NumberFormatException if the stored count string is not an integer.
                val sum = dataMgr.getGoodNum(id).toInt() + 1
                dataMgr.setGood(id, sum, true)
            }

            if (dataMgr.getBadState(id)) {
                val sum = dataMgr.getBadNum(id).toInt() - 1
                dataMgr.setBad(id, sum, false)
            }
        } else {
            if (!dataMgr.getBadState(id)) {
                val sum = dataMgr.getBadNum(id).toInt() + 1
                dataMgr.setBad(id, sum, true)
            }

            if (dataMgr.getGoodState(id)) {
                val sum = dataMgr.getGoodNum(id).toInt() - 1
                dataMgr.setGood(id, sum, false)
            }
        }
    }

    override fun getGoodNum(id: Int): String {
        return dataMgr.getGoodNum(id)
    }

    override fun getGoodState(id: Int): Boolean {
        return dataMgr.getGoodState(id)
    }

    override fun getBadState(id: Int): Boolean {
        return dataMgr.getBadState(id)
    }

    override fun collect(id: Int) {
        // Each call flips the stored favourite flag.
        val isCollect = dataMgr.isCollect(id)
        dataMgr.setCollect(id, !isCollect)
    }

    override fun loadMore() {
        // pageNum is raised before request, which reads it as the page to fetch.
        pageNum += 1
        request()
    }

    override fun refresh() {
        pageNum = 1
        request()
    }

    override fun getBadNum(id: Int): String {
        return dataMgr.getBadNum(id)
    }

    override fun getCollect(id: Int): Boolean {
        return dataMgr.isCollect(id)
    }

    private fun request() {
        val map = mutableMapOf<String, Any>()
        // request captures the page in a local value so the callback sees the page it asked for,
        // even if refresh or loadMore changes pageNum first.
        val page = pageNum
        map["page"] = page
        map["pagesize"] = 10
        HttpHelper.request(ApiConfig.getUrl("/api/v1/reading_news_elder/video_editor/gold_coin/joke"), map) {
            // An empty body and a Gson exception both give a null reply, which onSuccess and
            // handleFailure then receive.
            val reply = try {
                val json = getJsonString(it)
                if(json.isNotEmpty()){
                    Gson().fromJson<BaseBean<List<JokeBean>>>(json, object : TypeToken<BaseBean<List<JokeBean>>>() {}.type)
                }else null
            }catch (ex: Exception){
                null
            }

            reply.onSuccess {
                reply?.data?.let { data ->
                    data.forEach {
                        // Server values are replaced by the locally stored counts and favourite
                        // flag, so votes made on this device show after a reload.
                        it.goodNum = dataMgr.getGoodNum(it.id)
                        it.badNum = dataMgr.getBadNum(it.id)
                        it.collect = dataMgr.isCollect(it.id)
                    }
                    // The page the request was sent with decides which callback fires.
                    if (page == 1) {
                        notifyListener { it.onRefresh(data) }
                    } else {
                        notifyListener { it.onLoadMore(data) }
                    }
                }
            }

            if (handleFailure(reply)) {
                // A failed page is asked for again by the next loadMore.
                if (page > 1) pageNum = page - 1
                notifyListener { it.onLoadFailed() }
            }

        }
    }
}
