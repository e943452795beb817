/*
 * Exposes the flower record list screen: four care icons, text and photo buttons, and the record
 * list. Every view is resolved in the constructor, so a renamed id in the layout fails at inflate
 * time rather than on first use.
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
import com.model.base.view.TitleBar

/**
 * The views of activity_flower_record_list.xml that the code reads.
 */
class ActivityFlowerRecordListBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBar: TitleBar = ViewCompat.requireViewById(rootView, R.id.title_bar)
    /**
     * The four care icons are plain ImageViews; any click handling comes from the screen that owns
     * this binding.
     */
    val ivWater: ImageView = ViewCompat.requireViewById(rootView, R.id.iv_water)
    val ivKillPest: ImageView = ViewCompat.requireViewById(rootView, R.id.iv_kill_pest)
    val ivFertilize: ImageView = ViewCompat.requireViewById(rootView, R.id.iv_fertilize)
    val ivChangePot: ImageView = ViewCompat.requireViewById(rootView, R.id.iv_change_pot)
    val btnText: TextView = ViewCompat.requireViewById(rootView, R.id.btn_text)
    val btnPhoto: TextView = ViewCompat.requireViewById(rootView, R.id.btn_photo)
    val recyclerView: RecyclerView = ViewCompat.requireViewById(rootView, R.id.recycler_view)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityFlowerRecordListBinding(inflater.inflate(R.layout.activity_flower_record_list, null, false))
    }
}
