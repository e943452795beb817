package com.alvaza.flower

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.alvaza.stub.ContentServer
import flower.store.DbManager
import io.objectbox.internal.NativeLibraryLoader
import org.junit.Assume.assumeTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

object TestSupport {
    /** A real 64x64 PNG, so the app has a photo to read. */
    fun writePng(file: File): File {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, Color(0x4C, 0xAF, 0x50).rgb)
        file.parentFile?.mkdirs()
        ImageIO.write(img, "png", file)
        return file
    }

    /**
     * Runs the paused main looper until [done] or the timeout; work from other threads (HTTP
     * replies) is posted to it. With [drawEachFrame], that view is drawn each frame, as Coil's
     * crossfade ends only in draw().
     */
    fun idleUntil(timeoutMs: Long = 10_000, drawEachFrame: View? = null, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        val canvas = drawEachFrame?.let { Canvas(Bitmap.createBitmap(maxOf(1, it.width), maxOf(1, it.height), Bitmap.Config.ARGB_8888)) }
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (canvas != null) drawEachFrame.draw(canvas)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Lets the clock pass the click listeners' double-tap interval. */
    fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Launches the manifest's launcher activity, as the device's launcher does. */
    fun launchApp(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, launch).setup().get()
    }

    fun startContentServer() = ContentServer.start(ContentServer.PORT)

    /**
     * ObjectBox's registry packages hold an x86-64 Linux native library only: tests of the flower
     * database run where it loads (see README).
     */
    fun assumeObjectBox() {
        val loads = try {
            NativeLibraryLoader.ensureLoaded()
            true
        } catch (e: Throwable) {
            false
        }
        assumeTrue("ObjectBox's native library does not load on this machine", loads)
    }

    /** The flower database is one store per test JVM: each test starts it empty. */
    fun clearFlowers() {
        DbManager.getInstance().flowerBox.removeAll()
        DbManager.getInstance().flowerInfoBox.removeAll()
    }
}
