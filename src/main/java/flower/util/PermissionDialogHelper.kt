/*
 * Builds both texts from the requested permission names alone, so the wording follows what is
 * asked for.
 */
package flower.util

import android.Manifest
import android.text.SpannableString

/**
 * The title and text of the explanation shown before the system asks for permissions.
 */
object PermissionDialogHelper {
    fun getPolicyDialogContent(permissions: List<String>): SpannableString =
        SpannableString(if (Manifest.permission.CAMERA in permissions) "需要相机和存储权限" else "需要存储权限")

    fun getPermissionDialogContent(permissions: List<String>): SpannableString {
        val lines = mutableListOf<String>()
        if (Manifest.permission.CAMERA in permissions) lines.add("相机：用于拍摄花卉照片")
        // One suffix check covers read and write storage, giving a single line; an empty list
        // yields empty text.
        if (permissions.any { it.endsWith("_EXTERNAL_STORAGE") }) lines.add("存储：用于读取和保存花卉照片")
        return SpannableString(lines.joinToString("\n"))
    }
}
