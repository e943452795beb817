/*
 * Binding for item_tab_detail holding its container and title views, resolved once in the
 * constructor from the root that inflate creates.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R

/**
 * The views of item_tab_detail.xml that the code reads.
 */
class ItemTabDetailBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Fields initialise in order as the constructor runs, so a missing id throws before any
     * binding is returned.
     */
    val container: View = ViewCompat.requireViewById(rootView, R.id.container)
    val title: TextView = ViewCompat.requireViewById(rootView, R.id.title)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTabDetailBinding {
            val root = inflater.inflate(R.layout.item_tab_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemTabDetailBinding(root)
        }
    }
}
