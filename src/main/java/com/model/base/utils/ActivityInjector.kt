/*
 * Styles the status bar: a white background with dark icons, or the icon shade alone through
 * setOption.
 */
package com.model.base.utils

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat

object ActivityInjector {
    /**
     * Gives the screen the app's white status bar with dark icons.
     */
    fun inject(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        setOption(activity, true)
    }

    /**
     * Dark status-bar icons when [darkIcons], light ones otherwise.
     */
    fun setOption(activity: Activity, darkIcons: Boolean) {
        // A light appearance means dark icons, which keeps them readable on white.
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = darkIcons
    }
}
