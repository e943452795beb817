/*
 * A three-button chooser built on BaseDialog; each button closes the dialog, and the camera and
 * gallery buttons then call the matching callback.
 */
package com.alvaza.flower.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import cm.largeboard.main.dialog.BaseDialog
import com.alvaza.flower.databinding.DialogFlowerCreateBinding

/**
 * Chooses where a flower photo comes from: the camera or the gallery.
 */
class FlowerCreateDialog(context: Context, private val onCamera: () -> Unit, private val onGallery: () -> Unit) :
    BaseDialog<DialogFlowerCreateBinding>(context) {

    override fun getViewBinding(inflater: LayoutInflater) = DialogFlowerCreateBinding.inflate(inflater)

    override fun init() {
        binding.btnCamera.setOnClickListener {
            // Dismissing first means the dialog is already closing when the callback opens the
            // camera or gallery screen.
            dismiss()
            onCamera()
        }
        binding.btnGallery.setOnClickListener {
            dismiss()
            onGallery()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }
}
