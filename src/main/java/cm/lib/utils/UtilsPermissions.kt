/*
 * Checks and requests runtime permissions in two stages: a custom explanation dialog first, then
 * the system request through a one-off ActivityResult registration whose result is split into
 * granted and refused lists.
 */
package cm.lib.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cm.logic.utils.ToastUtils

object UtilsPermissions {
    /**
     * Set to true once the user taps the agree button.
     */
    private const val KEY_AGREE_POLICY = "user_agree_permission_policy"

    /**
     * A null context yields false; an empty list yields true, since all of nothing is true.
     */
    fun hasPermission(context: Context?, permissions: List<String>): Boolean =
        context != null && permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    fun hasPermission(context: Context?, vararg permissions: String): Boolean = hasPermission(context, permissions.toList())

    /**
     * Whether the user has agreed to an explanation shown before a permission request.
     */
    fun hasUserAgreePolicy(): Boolean = UtilsMMkv.getBoolean(KEY_AGREE_POLICY, false)

    /**
     * With every permission held, [callback] gets true at once. Otherwise the explanation
     * ([title], [subTitle]) shows first; once agreed, the system asks, and [callback] gets whether
     * all were granted, the granted and the refused ones ([deniedToast] shows on a refusal).
     * Declining the explanation refuses them all.
     */
    fun requestPermission(
        activity: FragmentActivity,
        title: CharSequence,
        subTitle: CharSequence,
        vararg permissions: String,
        deniedToast: String,
        callback: (Boolean, List<String>, List<String>) -> Unit
    ) {
        // With nothing missing, no dialog appears and granted holds every requested permission.
        if (hasPermission(activity, *permissions)) {
            callback(true, permissions.toList(), emptyList())
            return
        }
        // The negative button reports every permission as refused; the positive one stores the
        // agreement, then asks the system.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(subTitle)
            .setNegativeButton("取消") { _, _ -> callback(false, emptyList(), permissions.toList()) }
            .setPositiveButton("同意") { _, _ ->
                UtilsMMkv.putBoolean(KEY_AGREE_POLICY, true)
                ask(activity, permissions, deniedToast, callback)
            }
            .show()
    }

    private fun ask(
        activity: FragmentActivity,
        permissions: Array<out String>,
        deniedToast: String,
        callback: (Boolean, List<String>, List<String>) -> Unit
    ) {
        // nanoTime makes each key unique, so overlapping requests register separate callbacks.
        val key = "request_permission_" + System.nanoTime()
        // Declared before assignment so that the result callback can unregister its own launcher.
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // This register overload is not bound to a lifecycle, so the callback must unregister
        // itself.
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            // A permission missing from the result map still counts as granted if it is already
            // held. Example: CAMERA true and RECORD_AUDIO false give granted [CAMERA] and refused
            // [RECORD_AUDIO], show the toast and call callback(false, …).
            val granted = permissions.filter { result[it] == true || hasPermission(activity, it) }
            val refused = permissions.filter { it !in granted }
            if (refused.isNotEmpty()) ToastUtils.show(deniedToast)
            callback(refused.isEmpty(), granted, refused)
        }
        launcher.launch(arrayOf(*permissions))
    }
}
