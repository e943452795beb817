/*
 * Binds the confirm and cancel buttons of the flower delete dialog; both are looked up once when
 * inflate runs and throw IllegalArgumentException if absent.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R

/**
 * The views of dialog_flower_delete.xml that the code reads.
 */
class DialogFlowerDeleteBinding private constructor(private val rootView: View) : ViewBinding {
    val btnConfirm: TextView = ViewCompat.requireViewById(rootView, R.id.btn_confirm)
    val btnCancel: TextView = ViewCompat.requireViewById(rootView, R.id.btn_cancel)

    /**
     * Root of the parent-less tree that inflate produced.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogFlowerDeleteBinding(inflater.inflate(R.layout.dialog_flower_delete, null, false))
    }
}
