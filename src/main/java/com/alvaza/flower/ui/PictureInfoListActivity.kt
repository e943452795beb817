package com.alvaza.flower.ui

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvaza.flower.bean.TabPictureDetailInfoBean
import com.alvaza.flower.core.FlowerFactory
import com.alvaza.flower.core.flower.IFlowerListener
import com.alvaza.flower.core.flower.IFlowerMgr
import com.alvaza.flower.databinding.ActivityFlowerInfoListBinding
import com.alvaza.flower.ui.adapter.TabPictureInfoListAdapter
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityInjector

/**
 * Lists the detail entries of one picture tab. It expects the "id" and "title" extras that start()
 * writes.
 */
class PictureInfoListActivity : BaseActivity<ActivityFlowerInfoListBinding>() {
    private lateinit var mAdapter: TabPictureInfoListAdapter
    val mFlowerMgr = FlowerFactory.ServiceLocator.get()
        .createInstance(IFlowerMgr::class.java)
    /**
     * This is lazy, so the object is first built in initListener, after initView has set the
     * mAdapter its callbacks use.
     */
    val mJokeListener: IFlowerListener by lazy {
        object : IFlowerListener() {


            override fun setDetailList(list: MutableList<TabPictureDetailInfoBean>) {
                super.setDetailList(list)
                mAdapter.addItems(list)
                viewBinding.refreshLayout.I()
            }


            override fun appendDetailList(list: MutableList<TabPictureDetailInfoBean>) {
                super.appendDetailList(list)
                viewBinding.refreshLayout.l()
                // An empty page leaves the shown items as they are. A non-empty one replaces them
                // rather than adding to them.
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
         * These extra keys must match the ones read in initView and initListener.
         */
        fun start(context: Activity, id: Int, title: String) {
            val intent = Intent(context, PictureInfoListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    private fun initListener() {
        // The listener is added before the request, so a result delivered during that call still
        // reaches it. A missing "id" extra reads as 0.
        mFlowerMgr.addListener(this, mJokeListener)
        mFlowerMgr.selectPictureTab(intent.getIntExtra("id", 0))
        // pull-to-refresh asks the manager for this tab again
        viewBinding.refreshLayout.g0 {
            mFlowerMgr.deletePicture(intent.getIntExtra("id", 0))
        }
    }

    private fun initView() {
        viewBinding.titleBar.setTitle(intent.getStringExtra("title"))
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = TabPictureInfoListAdapter {
            // A null title is passed on as an empty string.
            PictureInfoDetailActivity.start(this, it.id, it.title ?: "")
        }
        viewBinding.recyclerView.adapter = mAdapter
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityFlowerInfoListBinding {
        return ActivityFlowerInfoListBinding.inflate(inflater)
    }

    override fun fontSizeChange() {
        Log.i("xxx", "fontSizeChange")
        // mAdapter is lateinit, so this throws if it runs before init() has called initView.
        mAdapter.notifyDataSetChanged()
    }

    override fun init() {
        ActivityInjector.inject(this)
        // initView must run before initListener, because the listener callbacks write to mAdapter.
        initView()
        initListener()
    }
}
