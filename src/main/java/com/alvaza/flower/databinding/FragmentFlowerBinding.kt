/*
 * Binds the flower fragment's two text views and its font-size icon, looked up once when inflate
 * builds a parent-less tree.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R

/**
 * The views of fragment_flower.xml that the code reads.
 */
class FragmentFlowerBinding private constructor(private val rootView: View) : ViewBinding {
    val first: TextView = ViewCompat.requireViewById(rootView, R.id.first)
    val second: TextView = ViewCompat.requireViewById(rootView, R.id.second)
    /**
     * Declared as ImageView; a different view type at this id fails with ClassCastException during
     * inflate.
     */
    val flowerIvFontSize: ImageView = ViewCompat.requireViewById(rootView, R.id.flower_iv_font_size)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentFlowerBinding(inflater.inflate(R.layout.fragment_flower, null, false))
    }
}
