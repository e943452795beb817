package com.alvaza.flower.ui.dialog

import android.content.Context

/**
 * Asks for a new flower's name.
 */
class FlowerCreateInfoDialog(context: Context, onConfirm: (String) -> Unit) :
    FlowerInputDialog(context, "给花起个名字", "花的名字", onConfirm)
