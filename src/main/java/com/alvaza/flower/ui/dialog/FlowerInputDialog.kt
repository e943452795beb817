/*
 * Base for the one-field dialogs: subclasses fix only the title and hint, and this class fills the
 * views and wires confirm and cancel.
 */
package com.alvaza.flower.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import cm.largeboard.main.dialog.BaseDialog
import com.alvaza.flower.databinding.DialogFlowerInputBinding

/**
 * Asks for one line of text under [title]; confirm hands it on.
 */
open class FlowerInputDialog(
    context: Context,
    private val title: String,
    private val hint: String,
    private val onConfirm: (String) -> Unit
) : BaseDialog<DialogFlowerInputBinding>(context) {

    override fun getViewBinding(inflater: LayoutInflater) = DialogFlowerInputBinding.inflate(inflater)

    override fun init() {
        binding.tvTitle.text = title
        binding.etInput.hint = hint
        binding.btnConfirm.setOnClickListener {
            dismiss()
            // The text is passed untrimmed and may be empty, so the callback has to check it.
            onConfirm(binding.etInput.text.toString())
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }
}
