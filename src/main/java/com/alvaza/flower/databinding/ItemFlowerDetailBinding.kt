/*
 * Wraps an inflated item_flower_detail view and looks up its four child views once, when the
 * binding is built, so callers reach them as properties instead of searching the tree each time.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R

/**
 * The views of item_flower_detail.xml that the code reads.
 */
class ItemFlowerDetailBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException if the id is absent, so a layout missing any
     * of these views fails at inflate rather than on first use.
     */
    val flContainer: View = ViewCompat.requireViewById(rootView, R.id.fl_container)
    val image: ImageView = ViewCompat.requireViewById(rootView, R.id.image)
    val tvCookTitle: TextView = ViewCompat.requireViewById(rootView, R.id.tv_cook_title)
    val typeContainer: LinearLayout = ViewCompat.requireViewById(rootView, R.id.type_container)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFlowerDetailBinding {
            val root = inflater.inflate(R.layout.item_flower_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemFlowerDetailBinding(root)
        }
    }
}
