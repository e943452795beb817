/*
 * Exposes the title bar, SmartRefreshLayout and RecyclerView of the flower info list layout, all
 * found by id once during inflate.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R
import com.model.base.view.TitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The views of activity_flower_info_list.xml that the code reads.
 */
class ActivityFlowerInfoListBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBar: TitleBar = ViewCompat.requireViewById(rootView, R.id.title_bar)
    /**
     * SmartRefreshLayout from the scwang library supplies the pull-to-refresh and load-more
     * gestures.
     */
    val refreshLayout: SmartRefreshLayout = ViewCompat.requireViewById(rootView, R.id.refresh_layout)
    val recyclerView: RecyclerView = ViewCompat.requireViewById(rootView, R.id.recycler_view)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityFlowerInfoListBinding(inflater.inflate(R.layout.activity_flower_info_list, null, false))
    }
}
