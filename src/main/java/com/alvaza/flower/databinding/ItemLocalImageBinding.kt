/*
 * Binding for item_local_image, whose one looked-up view is the image; the constructor is private,
 * so inflate is the only way to get an instance.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R

/**
 * The views of item_local_image.xml that the code reads.
 */
class ItemLocalImageBinding private constructor(private val rootView: View) : ViewBinding {
    val itemLocalImage: ImageView = ViewCompat.requireViewById(rootView, R.id.item_local_image)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLocalImageBinding {
            // Inflating with attachToParent false still lets parent supply layout params; the next
            // line adds the view itself only when asked, and does nothing for a null parent.
            val root = inflater.inflate(R.layout.item_local_image, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemLocalImageBinding(root)
        }
    }
}
