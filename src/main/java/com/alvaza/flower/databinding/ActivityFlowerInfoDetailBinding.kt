/*
 * Exposes the title bar and web view of the flower info detail layout. inflate builds the layout
 * without a parent, and the constructor fails with IllegalArgumentException if either id is
 * missing.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R
import com.model.base.view.TitleBar

/**
 * The views of activity_flower_info_detail.xml that the code reads.
 */
class ActivityFlowerInfoDetailBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBar: TitleBar = ViewCompat.requireViewById(rootView, R.id.title_bar)
    val webView: WebView = ViewCompat.requireViewById(rootView, R.id.web_view)

    /**
     * The caller must attach this root itself.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityFlowerInfoDetailBinding(inflater.inflate(R.layout.activity_flower_info_detail, null, false))
    }
}
