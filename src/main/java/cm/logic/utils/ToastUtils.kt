/*
 * Shows short toasts through the application context from ModuleFactory, so any caller can toast
 * without its own Context.
 */
package cm.logic.utils

import android.widget.Toast
import androidx.annotation.StringRes
import app.factory.ModuleFactory

object ToastUtils {
    fun show(text: String) {
        Toast.makeText(ModuleFactory.getApplication(), text, Toast.LENGTH_SHORT).show()
    }

    fun show(@StringRes resId: Int) {
        show(ModuleFactory.getApplication().getString(resId))
    }
}
