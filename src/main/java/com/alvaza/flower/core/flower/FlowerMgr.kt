/*
 * Fetches the flower menu list, a menu's paged article list and an article's detail over HTTP,
 * then pushes each parsed result to TabPictureCallback instances through notifyListener. Each
 * request builds a parameter map and sends it through HttpHelper.request. The response body is
 * parsed with Gson and a TypeToken subclass, and the data goes to a companion dispatch function.
 * Two counters drive paging: refresh calls reset a counter to 1, and load-more calls advance it
 * before requesting. Page 1 replaces a list and later pages append to it.
 */
package com.alvaza.flower.core.flower

import android.util.Log
import cm.lib.core.im.CMObserver
import com.alvaza.flower.bean.TabPicture
import com.alvaza.flower.bean.TabPictureDetailInfoBean
import com.alvaza.flower.bean.TabPictureListBean
import com.alvaza.flower.core.ApiConfig
import com.google.gson.Gson
import com.model.base.bean.BaseBean
import com.model.base.http.HttpHelper
import com.model.base.http.getJsonString
import com.model.base.http.handleFailure
import com.model.base.http.onSuccess
import flower.manager.TabPictureCallback
import flower.manager.TabPictureManager

class FlowerMgr : CMObserver<TabPictureCallback>(), TabPictureManager {
    /**
     * This is the last menu page requested, so starting from 1, loadMoreTabPicture asks for page
     * 2.
     */
    private var mPageNum = 1
    /**
     * One counter serves every menu, and only refreshArticleList resets it when menuId changes.
     */
    private var mPageArticleNum = 1

    override fun refreshArticleList(menuId: Int) {
        mPageArticleNum = 1
        getArticleList(menuId)
    }

    override fun getMenuList(page: Int) {
        Log.i("xxx", "getMenuList")
        // The page is sent as given, so calling this directly leaves mPageNum unchanged.
        val params = mutableMapOf<String, Any>()
        params["page"] = page
        params["page_size"] = 20
        HttpHelper.request(ApiConfig.getUrl("/api/v1/reading_news_elder/flower/menu_list"), params) {
            // An empty body or any parse exception yields null. The success block rechecks
            // result?.data, so a missing result or missing data never reaches a dispatch.
            val result: BaseBean<TabPicture>? = try {
                val json = getJsonString(it)
                if (json.isNotEmpty()) Gson().fromJson(
                    json,
                    MenuListTypeToken().type
                ) else null
            } catch (e: Exception) {
                null
            }
            result.onSuccess {
                result?.data?.let { data ->
                    notifyListener { dispatchMenuList(page, data, it) }
                }
            }
            // This runs on every response after the success branch, with the same possibly null
            // result.
            handleFailure(result)
        }
    }

    /**
     * 请求文章列表
     */
    private fun getArticleList(menuId: Int) {
        val params = mutableMapOf<String, Any?>()
        params["menu_id"] = menuId
        // The page is copied before the asynchronous call, so a load-more made while this request
        // is in flight cannot change the page the callback reports.
        val page = mPageArticleNum
        params["page"] = page
        params["page_size"] = 20
        HttpHelper.request(ApiConfig.getUrl("/api/v1/reading_news_elder/flower/article_list"), params) {

            val articles: BaseBean<TabPictureListBean>? = try {
                val json = getJsonString(it)
                if (json.isNotEmpty())
                    Gson().fromJson(
                        json,
                        ArticleListTypeToken().type
                    )
                else
                    null
            } catch (e: Exception) {
                null
            }

            articles.onSuccess {
                articles?.data?.let { list ->
                    notifyListener { dispatchArticleList(page, list, it) }
                }
            }
            handleFailure(articles)
        }
    }

    override fun getArticleDetail(id: Int) {
        val params = mutableMapOf<String, Any?>()
        params["id"] = id
        HttpHelper.request(ApiConfig.getUrl("/api/v1/reading_news_elder/flower/article_detail"), params) {
            //解析json串
            val articles: BaseBean<TabPictureDetailInfoBean>? = try {
                val json = getJsonString(it)
                if (json.isNotEmpty())
                    Gson().fromJson(
                        json,
                        ArticleDetailTypeToken().type
                    )
                else
                    null
            } catch (e: Exception) {
                null
            }

            articles.onSuccess {
                // Details have no paging, so the data goes straight to onDetailClicked.
                articles?.data?.let { data ->
                    notifyListener { dispatchDetail(data, it) }
                }
            }
            handleFailure(articles)
        }
    }

    override fun loadMoreTabPicture() {
        // The counter advances first, for example from 2 to 3, so page 3 is requested and
        // appended.
        getMenuList(++mPageNum)
    }

    override fun loadMoreArticleList(menuId: Int) {
        mPageArticleNum++
        getArticleList(menuId)
    }
    
    override fun refreshTabPicture() {
        Log.i("xxx", "getMenuList")
        // This keeps the counter in step with the page-1 request, so the next load-more asks for
        // page 2.
        mPageNum = 1
        getMenuList(1)
    }

    companion object {
        fun dispatchArticleList(
            page: Int,
            data: TabPictureListBean,
            iPictureDetailListener: TabPictureCallback
        ) {
            // Branches on the page the request was sent with, not the counter's value now.
            if (page == 1) {
                iPictureDetailListener.setDetailList(data.list)
            } else {
                iPictureDetailListener.appendDetailList(data.list)
            }
        }

        fun dispatchMenuList(
            page: Int,
            data: TabPicture,
            iPictureDetailListener: TabPictureCallback
        ) {
            // Page 1 replaces the shown menu list, and any other page is appended.
            if (page == 1) {
                iPictureDetailListener.setPictureList(data.list)
            } else {
                iPictureDetailListener.appendPictureList(data.list)
            }
        }

        fun dispatchDetail(
            data: TabPictureDetailInfoBean,
            iPictureDetailListener: TabPictureCallback
        ) {
            iPictureDetailListener.onDetailClicked(data)
        }
    }
}
