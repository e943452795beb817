/*
 * Binds the picture tab: a titleChange text, a SmartRefreshLayout and a RecyclerView, all resolved
 * in the constructor that inflate calls.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The views of fragment_flower_tab_picture.xml that the code reads.
 */
class FragmentFlowerTabPictureBinding private constructor(private val rootView: View) : ViewBinding {
    val titleChange: TextView = ViewCompat.requireViewById(rootView, R.id.title_change)
    val refreshLayout: SmartRefreshLayout = ViewCompat.requireViewById(rootView, R.id.refresh_layout)
    val recyclerView: RecyclerView = ViewCompat.requireViewById(rootView, R.id.recycler_view)

    /**
     * Because inflate passes no parent, XML layout params on the root take effect only once the
     * fragment's container attaches it.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentFlowerTabPictureBinding(inflater.inflate(R.layout.fragment_flower_tab_picture, null, false))
    }
}
