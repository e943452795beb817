/*
 * Shows one article's HTML in a WebView. start() puts the article id and title into the intent.
 * init first configures the title bar and web view, then registers a callback with the manager and
 * asks it for the detail by id. When the manager calls onDetailClicked, the article content is
 * loaded into the web view. Text zoom comes from the font level once, during setup.
 */
package com.alvaza.flower.ui

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView

import com.alvaza.flower.bean.TabPictureDetailInfoBean
import app.factory.ModuleFactory
import com.alvaza.flower.databinding.ActivityFlowerInfoDetailBinding
import flower.manager.TabPictureCallback
import flower.manager.TabPictureManager
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityInjector
import com.model.base.utils.FontSizeManager

class PictureInfoDetailActivity : BaseActivity<ActivityFlowerInfoDetailBinding>() {

    /**
     * This comes from the module factory; the callback is registered with it and the detail
     * request is sent through it.
     */
    private val mFlowerMgr: TabPictureManager =
        ModuleFactory.getFactory().createInstance(TabPictureManager::class.java)

    /**
     * The callback is built on first access, which happens when initListener registers it.
     */
    private val mFlowerListener: TabPictureCallback by lazy {
        object : TabPictureCallback() {
            /**
             * Null content becomes an empty string, which loads an empty page; base64 passes the
             * HTML to loadData unchanged.
             */
            override fun onDetailClicked(data: TabPictureDetailInfoBean) {
                // The charset is given in the MIME type; base64 keeps a '#' in the page from ending it.
                viewBinding.webView.loadData(
                    Base64.encodeToString(data.content.orEmpty().toByteArray(), Base64.NO_PADDING),
                    "text/html;charset=UTF-8",
                    "base64"
                )
            }
        }
    }

    companion object {
        /**
         * The id selects which article to fetch, and the title is shown in the title bar.
         */
        fun start(context: Activity, id: Int, title: String) {
            val starter = Intent(context, PictureInfoDetailActivity::class.java)
                .putExtra("id", id)
                .putExtra("title", title)
            context.startActivity(starter)
        }
    }

    private fun initListener() {
        mFlowerMgr.addListener(this, mFlowerListener)
        // A missing extra defaults to 0, and 0 is still passed to getArticleDetail.
        val id = intent.getIntExtra("id", 0)
        mFlowerMgr.getArticleDetail(id)
    }

    private fun initView() {
        ActivityInjector.inject(this)

        viewBinding.titleBar.setTitle(intent.getStringExtra("title"))

        viewBinding.webView.apply {
            requestFocus()
            scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
        }

        viewBinding.webView.settings.apply {
            setSupportZoom(true)
            javaScriptEnabled = true
            useWideViewPort = false
            loadWithOverviewMode = false
            builtInZoomControls = false
            displayZoomControls = false
            defaultTextEncodingName = "utf-8"
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            databaseEnabled = true
        }

        // The levels map to 100, 120 and 140 percent text zoom, and any other value keeps the
        // WebView's own setting. The zoom is set only here, and fontSizeChange is empty, so a
        // level change while the screen is open takes effect the next time it opens.
        when (FontSizeManager.getFontLevel()) {
            "small" -> {
                viewBinding.webView.settings.textZoom = 100
            }
            "mid" -> {
                viewBinding.webView.settings.textZoom = 120
            }
            "big" -> {
                viewBinding.webView.settings.textZoom = 140
            }
            else -> {

            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityFlowerInfoDetailBinding {
        return ActivityFlowerInfoDetailBinding.inflate(inflater)
    }

    override fun init() {
        // initView runs first, so the web view is configured before the detail request is made.
        initView()
        initListener()
    }

    override fun fontSizeChange() {
    }
}
