package com.alvaza.flower.ui.dialog

import android.content.Context

/**
 * Asks for a note.
 */
class FlowerCreateDescDialog(context: Context, onConfirm: (String) -> Unit) :
    FlowerInputDialog(context, "写备注", "记录今天的养花心得", onConfirm)
