/*
 * Cancel only closes the dialog; confirm closes it first and then runs onConfirm, so the dialog is
 * gone whatever the callback does.
 */
package com.alvaza.flower.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import cm.largeboard.main.dialog.BaseDialog
import com.alvaza.flower.databinding.DialogFlowerDeleteBinding

/**
 * Asks before deleting; confirm calls [onConfirm].
 */
class FlowerDeleteDialog(context: Context, private val onConfirm: () -> Unit) :
    BaseDialog<DialogFlowerDeleteBinding>(context) {

    override fun getViewBinding(inflater: LayoutInflater) = DialogFlowerDeleteBinding.inflate(inflater)

    override fun init() {
        binding.btnConfirm.setOnClickListener {
            dismiss()
            onConfirm()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }
}
