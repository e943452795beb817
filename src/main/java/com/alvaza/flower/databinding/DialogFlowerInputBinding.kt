/*
 * Binds the flower text input dialog: a title, an EditText, and confirm and cancel buttons, each
 * resolved by id when inflate builds the layout.
 */
package com.alvaza.flower.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.alvaza.flower.R

/**
 * The views of dialog_flower_input.xml that the code reads.
 */
class DialogFlowerInputBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = ViewCompat.requireViewById(rootView, R.id.tv_title)
    /**
     * The typed text is read from here; the binding adds no validation or limits.
     */
    val etInput: EditText = ViewCompat.requireViewById(rootView, R.id.et_input)
    val btnConfirm: TextView = ViewCompat.requireViewById(rootView, R.id.btn_confirm)
    val btnCancel: TextView = ViewCompat.requireViewById(rootView, R.id.btn_cancel)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogFlowerInputBinding(inflater.inflate(R.layout.dialog_flower_input, null, false))
    }
}
