/*
 * Formats an epoch-millisecond string as "MM-dd" in the default locale, using the current time
 * when the string is empty, and non-numeric input throws NumberFormatException.
 */
@file:JvmName("DateFormatUtil")

package flower.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatTime(time: String): String {
    val simpleDateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    if (time.isEmpty()) {
        val nowTime = System.currentTimeMillis()
        return simpleDateFormat.format(Date(nowTime))
    } else {
        return simpleDateFormat.format(Date(time.toLong()))
    }
}
