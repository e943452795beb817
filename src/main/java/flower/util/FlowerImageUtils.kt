/*
 * Each flow has a Fragment and an Activity overload sharing one private builder, and results
 * return through the caller's onActivityResult under its request code. A photo goes through
 * takePhoto or pickPhoto, then startCrop, then copyFile; since the same two files are reused, each
 * result must be copied away before the next flow starts.
 */
package flower.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.factory.ModuleFactory
import java.io.File

/**
 * Camera, gallery and crop for flower photos. The camera writes to camera.jpg and the crop to
 * crop.jpg, both in the app's pictures folder; a kept photo is copied out of them.
 */
object FlowerImageUtils {
    /**
     * Lets the camera or crop app read and write the FileProvider addresses it is handed.
     */
    private const val GRANT_FLAGS = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and the !! then throws.
     */
    private fun picturesDir(): File = ModuleFactory.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

    private fun uriOf(file: File): Uri {
        val app = ModuleFactory.getApplication()
        // The authority must match a FileProvider the app declares whose paths cover this folder,
        // or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(app, app.packageName + ".fileprovider", file)
    }

    /** The file the crop writes to. */
    fun createImageFile(): File = File(picturesDir(), "crop.jpg")

    /** Opens the camera; returns the address it writes the photo to. */
    fun takePhoto(fragment: Fragment, requestCode: Int): Uri = takePhoto { fragment.startActivityForResult(it, requestCode) }

    fun takePhoto(activity: Activity, requestCode: Int): Uri = takePhoto { activity.startActivityForResult(it, requestCode) }

    private fun takePhoto(start: (Intent) -> Unit): Uri {
        val uri = uriOf(File(picturesDir(), "camera.jpg"))
        // The caller keeps the returned address, since with EXTRA_OUTPUT the photo is written
        // there rather than returned in the result.
        start(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(GRANT_FLAGS))
        return uri
    }

    /** Opens the gallery; the picked image comes back as the result's data. */
    fun pickPhoto(fragment: Fragment, requestCode: Int) = fragment.startActivityForResult(pickIntent(), requestCode)

    fun pickPhoto(activity: Activity, requestCode: Int) = activity.startActivityForResult(pickIntent(), requestCode)

    private fun pickIntent() = Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")

    /** Crops [source] into [cropFile]; a failed crop leaves no file there. */
    fun startCrop(fragment: Fragment, cropFile: File?, source: Uri?, requestCode: Int) =
        fragment.startActivityForResult(cropIntent(cropFile, source), requestCode)

    fun startCrop(activity: Activity, cropFile: File?, source: Uri?, requestCode: Int) =
        activity.startActivityForResult(cropIntent(cropFile, source), requestCode)

    private fun cropIntent(cropFile: File?, source: Uri?): Intent {
        val intent = Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*")
            .putExtra("crop", "true").putExtra("scale", true).putExtra("return-data", false)
            .addFlags(GRANT_FLAGS)
        if (cropFile != null) {
            // Deleting first keeps a crop file from an earlier run from looking like this run's
            // result.
            cropFile.delete()
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(cropFile))
        }
        return intent
    }

    fun copyFile(source: File?, path: String) {
        // A null source does nothing; an existing file at path is replaced and missing parent
        // folders are created.
        source?.copyTo(File(path), overwrite = true)
    }
}
