/*
 * Builds its two children in code, the back text at index 0 and the title at index 1, laid out in
 * one vertically centred row.
 */
package com.model.base.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A screen's title bar: a back button and the title. Without a close listener the back button
 * finishes the screen.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val titleText = TextView(context)
    private var closeListener: ((View) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 12dp on every side, e.g. 24px at density 2.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        val back = TextView(context).apply {
            text = "〈 返回"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            // A set listener returns Unit, which is not null, so finish runs only when no listener
            // was given; with no Activity behind the context the click does nothing.
            setOnClickListener { view -> closeListener?.invoke(view) ?: findActivity()?.finish() }
        }
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        titleText.setTypeface(null, Typeface.BOLD)
        titleText.setPadding(pad, 0, 0, 0)
        addView(back)
        // Zero width with weight 1 gives the title all the space left after the back text.
        addView(titleText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setTitle(title: String?) {
        titleText.text = title
    }

    fun setOnClickCloseListener(listener: (View) -> Unit) {
        closeListener = listener
    }

    private fun findActivity(): Activity? {
        var ctx: Context? = context
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        return ctx as? Activity
    }
}
