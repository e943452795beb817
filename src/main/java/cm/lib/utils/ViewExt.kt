/*
 * Small View helpers for visibility and for debounced clicks.
 */
package cm.lib.utils

import android.os.SystemClock
import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * A click listener that drops a second tap within [interval] milliseconds of the last one taken.
 */
fun View.setOnceClickListener(interval: Long = 500, block: (View) -> Unit) {
    // Kept in the closure, so each listener debounces on its own; dropped taps leave it unchanged.
    // Example with 500: taps at 1000, 1300 and 1600 ms run, drop and run.
    var lastClick: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != null && now - lastClick!! < interval) return@setOnClickListener
        lastClick = now
        block(it)
    }
}
