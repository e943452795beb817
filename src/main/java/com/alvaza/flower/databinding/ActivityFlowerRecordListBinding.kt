package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R
import com.model.base.view.TitleBar

/**
 * The views of activity_flower_record_list.xml that the code reads.
 */
class ActivityFlowerRecordListBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBar: TitleBar = rootView.findViewById(R.id.title_bar)
    val ivWater: ImageView = rootView.findViewById(R.id.iv_water)
    val ivKillPest: ImageView = rootView.findViewById(R.id.iv_kill_pest)
    val ivFertilize: ImageView = rootView.findViewById(R.id.iv_fertilize)
    val ivChangePot: ImageView = rootView.findViewById(R.id.iv_change_pot)
    val btnText: TextView = rootView.findViewById(R.id.btn_text)
    val btnPhoto: TextView = rootView.findViewById(R.id.btn_photo)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityFlowerRecordListBinding(inflater.inflate(R.layout.activity_flower_record_list, null, false))
    }
}
