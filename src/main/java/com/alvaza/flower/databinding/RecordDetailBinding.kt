/*
 * Binding for record_detail: inflate creates the view tree, the constructor resolves the six views
 * the code reads, including the image list, and getRoot hands back the inflated root for
 * setContentView or a parent.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R

/**
 * The views of record_detail.xml that the code reads.
 */
class RecordDetailBinding private constructor(private val rootView: View) : ViewBinding {
    val contentLayout: View = ViewCompat.requireViewById(rootView, R.id.content_layout)
    val monthText: TextView = ViewCompat.requireViewById(rootView, R.id.month_text)
    val dayText: TextView = ViewCompat.requireViewById(rootView, R.id.day_text)
    val layoutContainer: LinearLayout = ViewCompat.requireViewById(rootView, R.id.layout_container)
    val localImageRecyclerview: RecyclerView = ViewCompat.requireViewById(rootView, R.id.local_image_recyclerview)
    val recordTitleText: TextView = ViewCompat.requireViewById(rootView, R.id.record_title_text)

    /**
     * The returned root is the inflated top view, not the contentLayout found above.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecordDetailBinding {
            // Passing parent while not attaching lets the root's layout attributes resolve against
            // it; the root joins parent only on the next line.
            val root = inflater.inflate(R.layout.record_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return RecordDetailBinding(root)
        }
    }
}
