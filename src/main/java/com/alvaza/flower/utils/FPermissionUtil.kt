/*
 * Asks for camera or file permissions through UtilsPermissions and stops prompting after a
 * refusal. It keeps a refusal count for each type in MMKV, and that count makes later calls report
 * false without showing the system prompt. requestPermission builds the dialog texts and the
 * refusal message, then hands off to doRequestPermission. A full grant resets the count to zero,
 * while a refusal raises it only if the user has agreed to the policy. Type 1 means camera and any
 * other value means file.
 */
package com.alvaza.flower.utils

import android.app.Activity
import android.text.SpannableString
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.UtilsMMkv
import cm.lib.utils.UtilsPermissions
import cm.logic.utils.ToastUtils
import com.alvaza.flower.R
import flower.util.PermissionDialogHelper.getPermissionDialogContent
import flower.util.PermissionDialogHelper.getPolicyDialogContent

object FPermissionUtil {
    /**
     * MMKV keys for the two refusal counters, chosen by the type argument in changeDeniedCount and
     * getDeniedCount.
     */
    private const val fileDeniedKey = "flower_file_denied_permission_count"
    private const val cameraDeniedKey = "flower_camera_denied_permission_count"

    private fun changeDeniedCount(type: Int, count: Int){
        // Only type 1 selects the camera counter; any other value, such as 0 or 2, writes the
        // shared file counter.
        if (type == 1) UtilsMMkv.putInt(cameraDeniedKey, count) else UtilsMMkv.putInt(fileDeniedKey, count)
    }

    private fun getDeniedCount(type: Int): Int {
        // A key that was never written reads as 0, so the first request always reaches the system
        // prompt.
        return if (type == 1) UtilsMMkv.getInt(cameraDeniedKey, 0) else UtilsMMkv.getInt(fileDeniedKey, 0)
    }

    /**
     * Setting the count to 0 lets the next request show the system prompt again.
     */
    fun resetDeniedStatus(type: Int){
        changeDeniedCount(type, 0)
    }

    private fun doRequestPermission(
        activity: AppCompatActivity,
        type: Int,
        title: SpannableString,
        subTitle: SpannableString,
        list: List<String>,
        reject: String,
        callback: ((Boolean, List<String>, List<String>) -> Unit)
    ) {
        // Once denied before, only show the hint instead of asking again
        if (getDeniedCount(type) > 0 && !UtilsPermissions.hasPermission(activity, list)) {
            // Once the count is nonzero and a permission is still missing, the system prompt is
            // skipped, the refusal text is shown and the callback gets false. Only
            // resetDeniedStatus or a full grant clears the count.
            ToastUtils.show(reject)
            callback.invoke(false, emptyList(), list)
        } else {
            UtilsPermissions.requestPermission(
                activity,
                title,
                subTitle,
                *list.toTypedArray(),
                deniedToast = reject
            ) { isOk, grantList, cancelList ->
                if (isOk) {
                    // The count is reset before the callback runs, so it is already 0 even if the
                    // callback throws.
                    try {
                        resetDeniedStatus(type)
                        callback.invoke(true, grantList, cancelList)
                    } catch (e: Exception) {

                    }
                } else {
                    // A refusal made before the policy is agreed leaves the count unchanged, so it
                    // does not block later prompts.
                    if (UtilsPermissions.hasUserAgreePolicy()) {
                        // For example, a count of 0 becomes 1, and the next call with the
                        // permission still missing takes the early branch.
                        changeDeniedCount(type, getDeniedCount(type) + 1)
                    }
                    callback.invoke(false, grantList, cancelList)
                }
            }
        }
    }

    fun requestPermission(
        activity: Activity?,
        type: Int,
        permissions: MutableList<String>,
        callback: (Boolean, List<String>, List<String>) -> Unit
    ) {

        if (activity is AppCompatActivity) {
            // The policy text becomes the dialog title and the permission text becomes its
            // subtitle, both built from the same permission list.
            val policyStr = getPolicyDialogContent(permissions)
            val permissionStr = getPermissionDialogContent(permissions)
            val rejectStr = when (type) {
                1 -> activity.resources.getString(R.string.flower_permission_refuse_camera_string)
                else -> activity.resources.getString(R.string.flower_permission_refuse_file_string)
            }
            doRequestPermission(activity, type, policyStr, permissionStr, permissions, rejectStr, callback)
        } else {
            Log.i("xxx", "requestLocationPermission")
            // Unlike the early refusal branch, both lists here are empty rather than the requested
            // permissions being listed as refused.
            callback(false, emptyList(), emptyList())
        }
    }
}
