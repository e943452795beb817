/*
 * The stored values of the three font levels FontSizeManager scales by.
 */
package com.model.base.utils

object FontLevel {
    const val FONT_LEVEL_SMALL = "small"
    const val FONT_LEVEL_MID = "mid"
    const val FONT_LEVEL_BIG = "big"
}
