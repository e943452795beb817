/*
 * Shows picture tabs as a three-column grid, paged through a TabPictureManager instance. Tapping a
 * tab opens PictureInfoListActivity with that tab's menu_id and menu_name. A refresh result
 * replaces the grid through setPictureList, and a load-more page is appended through
 * appendPictureList. Each callback ends its own refresh-layout animation. init builds the grid and
 * adapter before it registers the callback and requests the first page.
 */
package com.alvaza.flower.ui

import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.alvaza.flower.R
import com.alvaza.flower.bean.TabPictureBean
import app.factory.ModuleFactory
import com.alvaza.flower.databinding.FragmentFlowerTabPictureBinding
import flower.manager.TabPictureCallback
import flower.manager.TabPictureManager
import flower.adapter.TabPictureAdapter
import com.model.base.base.BaseFragment
import com.model.base.utils.FontSizeManager

class TabPictureFragment : BaseFragment<FragmentFlowerTabPictureBinding>() {
    private lateinit var mLayoutManager: GridLayoutManager
    private lateinit var mAdapter: TabPictureAdapter
    val mFlowerMgr = ModuleFactory.getFactory()
        .createInstance(TabPictureManager::class.java)
    /**
     * The overrides use the lateinit mAdapter, so callbacks are only safe to receive after
     * initView has run.
     */
    val mFlowerListener: TabPictureCallback by lazy {
        object : TabPictureCallback() {

            override fun appendPictureList(list: MutableList<TabPictureBean>) {
                super.appendPictureList(list)
                mAdapter.addItems(list)
                viewBinding.refreshLayout.finishLoadMore()
            }


            override fun setPictureList(list: MutableList<TabPictureBean>) {
                super.setPictureList(list)
                viewBinding.refreshLayout.finishRefresh()
                // An empty refresh result keeps the tabs already shown and only stops the refresh
                // animation.
                if (list.isEmpty()) {
                    Log.i("xxx", "list.isEmpty")
                    return
                }
                mAdapter.clearItems()
                mAdapter.addItems(list)
            }

        }
    }


    private fun initView() {
        viewBinding.recyclerView.apply {
            // With a span count of 3, each row holds three tabs.
            mLayoutManager = GridLayoutManager(requireContext(), 3)
            this.layoutManager = mLayoutManager
            mAdapter = TabPictureAdapter {
                // activity is null when the fragment is not attached, and in that case the tap
                // does nothing.
                activity?.let { activity1 ->
                    PictureInfoListActivity.start(activity1, it.menu_id, it.menu_name ?: "")
                }
            }
            this.adapter = mAdapter
        }
    }

    private fun initListener() {
        // The listener is registered before refreshTabPicture, so a result delivered during that
        // call is not missed.
        mFlowerMgr.addListener(this, mFlowerListener)
        mFlowerMgr.refreshTabPicture()
        // pulling up loads the next page of picture tabs
        viewBinding.refreshLayout.setOnLoadMoreListener {
            mFlowerMgr.loadMoreTabPicture()
        }
    }


    override fun initViewBinding(inflater: LayoutInflater) =
        FragmentFlowerTabPictureBinding.inflate(inflater)


    override fun fontSizeChange() {
        // The title text is reset to the common_text_size_18 dimension, then every cell is rebound
        // so the grid is redrawn too.
        FontSizeManager.setTextSizeDimen(viewBinding.titleChange, R.dimen.common_text_size_18)
        mAdapter.notifyDataSetChanged()
    }

    override fun init() {
        // initView assigns mAdapter before initListener registers the callback and starts loading.
        initView()
        initListener()
    }
}
