/*
 * Binding for item_tab_picture: inflate creates the row and the constructor resolves its
 * container, image and title, so every instance has all three or was never made.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R

/**
 * The views of item_tab_picture.xml that the code reads.
 */
class ItemTabPictureBinding private constructor(private val rootView: View) : ViewBinding {
    val container: View = ViewCompat.requireViewById(rootView, R.id.container)
    val image: ImageView = ViewCompat.requireViewById(rootView, R.id.image)
    val tvCookTitle: TextView = ViewCompat.requireViewById(rootView, R.id.tv_cook_title)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTabPictureBinding {
            val root = inflater.inflate(R.layout.item_tab_picture, parent, false)
            // With attachToParent true the row is appended as the parent's last child; with a null
            // parent the flag has no effect and the row stays detached.
            if (attachToParent) parent?.addView(root)
            return ItemTabPictureBinding(root)
        }
    }
}
