/*
 * Stand-in for the analytics service, which isn't part of this module: it only logs each event.
 */
package cm.largeboard.event

import android.util.Log

object EventReporter {
    /**
     * Writes one fixed event name at info level under the EventReporter tag.
     */
    fun onSetFontSizeDialogCreate() {
        Log.i("EventReporter", "set_font_size_dialog_create")
    }
}
