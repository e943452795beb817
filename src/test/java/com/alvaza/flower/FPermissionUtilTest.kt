/*
 * Checks FPermissionUtil.requestPermission with the two storage permissions; every call adds the
 * callback's first argument to answers, so the assertions compare the ordered list of outcomes.
 * Permissions already held answer true at once with no dialog, while a plain Activity or a null
 * one answers false. Otherwise an explanation dialog comes first, and agreeing fires the system
 * request. The test feeds that request's result back through onRequestPermissionsResult. A refusal
 * shows the refusal text as a toast, and a later request of the same type shows only that text.
 */
package com.alvaza.flower

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.flower.utils.FPermissionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FPermissionUtilTest {
    /**
     * Passed to every request and compared with what the activity actually asked for, so its order
     * must match: read, then write.
     */
    private val storage = mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val answers = mutableListOf<Boolean>()
    /**
     * Presses the positive button of the newest AlertDialog, then drains the main looper so work
     * posted by the click runs before the next assertion.
     */
    private fun agree() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only the boolean outcome is kept; the other two callback arguments are ignored.
     */
    private fun request(activity: Activity?, type: Int) = FPermissionUtil.requestPermission(activity, type, storage) { ok, _, _ -> answers.add(ok) }

    @Test
    fun heldPermissionsAnswerAtOnceAndOtherActivitiesGetFalse() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage.toTypedArray())
        // With both permissions granted, the AppCompatActivity gets true, the plain Activity and
        // null get false, and no dialog is ever built.
        request(activity, 2)
        request(Robolectric.buildActivity(Activity::class.java).setup().get(), 2)
        request(null, 2)
        assertEquals(listOf(true, false, false), answers)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aRefusalIsCountedAndTheNextRequestOnlyShowsTheRefusalText() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        request(activity, 2)
        val explanation = ShadowDialog.getLatestDialog()
        agree()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(storage, asked.requestedPermissions.toList())
        // Both permissions are denied, so the util answers false and shows the refusal string as a
        // toast.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        val refusal = activity.getString(R.string.flower_permission_refuse_file_string)
        assertEquals(refusal, ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // The second storage request builds no new dialog, since the latest is still the
        // explanation. It shows only the refusal toast and adds a second false.
        request(activity, 2)
        assertSame(explanation, ShadowDialog.getLatestDialog())
        assertEquals(refusal, ShadowToast.getTextOfLatestToast())
        // the camera's count is its own (a new screen: Robolectric doesn't end the first request)
        val other = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        request(other, 1)
        // Nothing is answered for the new request yet: the list holds just the two storage
        // refusals.
        assertEquals(listOf(false, false), answers)
        agree()
        // The permissions are granted in the shadow application and the delivered result reports
        // GRANTED, so the third answer is true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage.toTypedArray())
        val again = shadowOf(other).lastRequestedPermission
        other.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        assertEquals(listOf(false, false, true), answers)
    }
}
