package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R

/**
 * The views of record_detail.xml that the code reads.
 */
class RecordDetailBinding private constructor(private val rootView: View) : ViewBinding {
    val contentLayout: View = rootView.findViewById(R.id.content_layout)
    val monthText: TextView = rootView.findViewById(R.id.month_text)
    val dayText: TextView = rootView.findViewById(R.id.day_text)
    val layoutContainer: LinearLayout = rootView.findViewById(R.id.layout_container)
    val localImageRecyclerview: RecyclerView = rootView.findViewById(R.id.local_image_recyclerview)
    val recordTitleText: TextView = rootView.findViewById(R.id.record_title_text)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecordDetailBinding {
            val root = inflater.inflate(R.layout.record_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return RecordDetailBinding(root)
        }
    }
}
