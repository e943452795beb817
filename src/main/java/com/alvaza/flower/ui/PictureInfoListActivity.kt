/*
 * Shows the detail entries of one picture tab as a vertical list, with pull-to-refresh and
 * load-more backed by a TabPictureManager instance. Callers open it through start, which passes
 * the tab id and title as extras. init builds the adapter, then registers the callback and
 * requests the first page for that id. Results return through the callback: setDetailList replaces
 * the rows and appendDetailList adds a page, and each one ends its own refresh-layout animation.
 * Tapping a row opens PictureInfoDetailActivity.
 */
package com.alvaza.flower.ui

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvaza.flower.bean.TabPictureDetailInfoBean
import app.factory.ModuleFactory
import com.alvaza.flower.databinding.ActivityFlowerInfoListBinding
import flower.adapter.TabDetailAdapter
import flower.manager.TabPictureCallback
import flower.manager.TabPictureManager
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityInjector

class PictureInfoListActivity : BaseActivity<ActivityFlowerInfoListBinding>() {
    private lateinit var mAdapter: TabDetailAdapter
    val mFlowerMgr = ModuleFactory.getFactory()
        .createInstance(TabPictureManager::class.java)
    /**
     * The overrides write into the lateinit mAdapter, so they must not run before initView has
     * assigned it.
     */
    val mFlowerListener: TabPictureCallback by lazy {
        object : TabPictureCallback() {


            override fun appendDetailList(list: MutableList<TabPictureDetailInfoBean>) {
                super.appendDetailList(list)
                mAdapter.addItems(list)
                viewBinding.refreshLayout.finishLoadMore()
            }


            override fun setDetailList(list: MutableList<TabPictureDetailInfoBean>) {
                super.setDetailList(list)
                viewBinding.refreshLayout.finishRefresh()
                // An empty refresh result stops the spinner but leaves the previous rows on screen
                // instead of clearing them.
                if (list.isEmpty()) {
                    Log.i("xxx", "list.isEmpty")
                    return
                }
                mAdapter.clearItems()
                mAdapter.addItems(list)
            }
        }
    }

    companion object {
        /**
         * The activity reads both extras back: "id" selects the list that the manager loads, and
         * "title" fills the title bar.
         */
        fun start(context: Activity, id: Int, title: String) {
            val intent = Intent(context, PictureInfoListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    private fun initListener() {
        mFlowerMgr.addListener(this, mFlowerListener)
        // If the "id" extra is missing, the default 0 is passed to the manager unchanged.
        mFlowerMgr.refreshArticleList(intent.getIntExtra("id", 0))
        // pulling up asks the manager for this tab's next page
        viewBinding.refreshLayout.setOnLoadMoreListener {
            mFlowerMgr.loadMoreArticleList(intent.getIntExtra("id", 0))
        }
    }

    private fun initView() {
        viewBinding.titleBar.setTitle(intent.getStringExtra("title"))
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = TabDetailAdapter {
            // A null title is replaced with an empty string before the detail screen is opened.
            PictureInfoDetailActivity.start(this, it.id, it.title ?: "")
        }
        viewBinding.recyclerView.adapter = mAdapter
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityFlowerInfoListBinding {
        return ActivityFlowerInfoListBinding.inflate(inflater)
    }

    override fun fontSizeChange() {
        Log.i("xxx", "fontSizeChange")
        mAdapter.notifyDataSetChanged()
    }

    /**
     * initView must run before initListener, so that mAdapter exists when registration and the
     * first request can trigger a callback.
     */
    override fun init() {
        ActivityInjector.inject(this)
        initView()
        initListener()
    }
}
