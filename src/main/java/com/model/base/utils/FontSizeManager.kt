/*
 * setFontLevel only stores the level and posts nothing; screens react through
 * EVENT_CHANGE_FONT_SIZE, which BaseActivity and BaseFragment observe.
 */
package com.model.base.utils

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DimenRes
import cm.lib.utils.UtilsMMkv

/**
 * The stored font level and its text scale: small 1.0, mid 1.2, big 1.4.
 */
object FontSizeManager {
    const val EVENT_CHANGE_FONT_SIZE = "event_change_font_size"
    private const val KEY_FONT_LEVEL = "font_level"

    @JvmStatic
    fun getFontLevel(): String = UtilsMMkv.getString(KEY_FONT_LEVEL, FontLevel.FONT_LEVEL_SMALL)

    @JvmStatic
    fun setFontLevel(level: String) {
        UtilsMMkv.putString(KEY_FONT_LEVEL, level)
    }

    @JvmStatic
    fun getFontScale(): Float = when (getFontLevel()) {
        FontLevel.FONT_LEVEL_MID -> 1.2f
        FontLevel.FONT_LEVEL_BIG -> 1.4f
        else -> 1.0f
    }

    /**
     * Sizes the text at the dimension times the current scale.
     */
    @JvmStatic
    fun setTextSizeDimen(textView: TextView, @DimenRes dimen: Int) {
        // getDimension already gives pixels, hence COMPLEX_UNIT_PX; e.g. 28px at big becomes
        // 39.2px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(dimen) * getFontScale())
    }
}
