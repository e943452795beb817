package com.alvaza.flower

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android would, under Robolectric: the content stand-in, then the manifest's
 * launcher activity; its window is saved as target/start.png. Not one of the tests: run it with
 * `mvn -B test -Dtest=StartRun`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRun {
    @Test
    fun start() {
        TestSupport.startContentServer()
        val activity = TestSupport.launchApp()
        TestSupport.idleUntil(2_000) { false }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("start.png").absoluteFile // Surefire runs in target/
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("StartRun: ${activity.javaClass.name} ${root.width}x${root.height} -> $out")
    }
}
