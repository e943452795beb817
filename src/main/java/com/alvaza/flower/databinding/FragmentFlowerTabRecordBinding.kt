/*
 * Binds the record tab: four care icons, an edit icon, an emptyLayout view, the list and an add
 * text. Each view is looked up by id in the constructor, so the layout must contain all eight or
 * inflate fails with IllegalArgumentException.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R

/**
 * The views of fragment_flower_tab_record.xml that the code reads.
 */
class FragmentFlowerTabRecordBinding private constructor(private val rootView: View) : ViewBinding {
    val ivWater: ImageView = ViewCompat.requireViewById(rootView, R.id.iv_water)
    val ivInsect: ImageView = ViewCompat.requireViewById(rootView, R.id.iv_insect)
    val ivFertilizer: ImageView = ViewCompat.requireViewById(rootView, R.id.iv_fertilizer)
    val ivPot: ImageView = ViewCompat.requireViewById(rootView, R.id.iv_pot)
    val ivEdit: ImageView = ViewCompat.requireViewById(rootView, R.id.iv_edit)
    /**
     * Typed as plain View, so any kind of view can sit at this id.
     */
    val emptyLayout: View = ViewCompat.requireViewById(rootView, R.id.empty_layout)
    val recycleView: RecyclerView = ViewCompat.requireViewById(rootView, R.id.recycle_view)
    val addZhiwuText: TextView = ViewCompat.requireViewById(rootView, R.id.add_zhiwu_text)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentFlowerTabRecordBinding(inflater.inflate(R.layout.fragment_flower_tab_record, null, false))
    }
}
