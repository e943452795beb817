/*
 * Covers the shared font-size pieces: the Bus event that resizes an open picture-menu tab, and the
 * text zoom that article screens opened later pick up. It also covers SetFontSizeDialog, which
 * stores a level only on confirm, the scale setTextSizeDimen applies per level, and the repeat-tap
 * guard of setOnceClickListener. Levels are kept through FontSizeManager and announced on Bus as
 * event_change_font_size.
 */
package com.alvaza.flower

import android.os.Looper.getMainLooper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import cm.largeboard.main.dialog.SetFontSizeDialog
import cm.lib.utils.Bus
import cm.lib.utils.setOnceClickListener
import com.alvaza.flower.ui.PictureInfoDetailActivity
import com.alvaza.flower.ui.TabPictureFragment
import com.model.base.utils.FontLevel
import com.model.base.utils.FontSizeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FontSizeTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Pixel size of an sp value on the test display, so expected sizes compare directly with
     * TextView.textSize.
     */
    private fun sp(size: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app.resources.displayMetrics)

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun fontEventResizesOpenPictureMenusAndLaterArticlesZoom() {
        TestSupport.startContentServer()
        val host = host()
        val menus = TabPictureFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, menus).commitNow()
        val list = menus.viewBinding.recyclerView
        // The menus must be bound before the event, so there are rows to resize.
        assertTrue("menus shown", TestSupport.idleUntil { list.childCount > 0 })

        // Storing the level alone changes nothing shown. The Bus event makes the open tab reapply
        // its sizes, and the 100 ms idle lets that handling run.
        FontSizeManager.setFontLevel(FontLevel.FONT_LEVEL_BIG)
        Bus.postEvent("event_change_font_size")
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        // Big scales by 1.4, so the title's 18sp and each row's 16sp are both multiplied by it.
        assertEquals(sp(18f) * 1.4f, menus.viewBinding.titleChange.textSize, 0.01f)
        list.children.forEach {
            assertEquals(sp(16f) * 1.4f, it.findViewById<TextView>(R.id.tv_cook_title).textSize, 0.01f)
        }

        // An article opened after the change starts at text zoom 140.
        PictureInfoDetailActivity.start(host, 101, "文章")
        val article = Robolectric.buildActivity(PictureInfoDetailActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(140, article.viewBinding.webView.settings.textZoom)
    }

    @Test
    fun fontDialogStoresTheChoiceOnlyOnConfirm() {
        val host = host()
        var posted = 0
        // Counts font events delivered to an observer tied to the host.
        Bus.observe(host, "event_change_font_size") { posted++ }
        fun open() = SetFontSizeDialog(host).apply { show() }

        val confirm = open()
        // Showing the dialog logs exactly one entry under the EventReporter tag.
        assertEquals(1, ShadowLog.getLogsForTag("EventReporter").size)
        confirm.findViewById<View>(R.id.rb_big).performClick()
        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirm stores the chosen level, posts exactly one event and closes the dialog.
        assertEquals(FontLevel.FONT_LEVEL_BIG, FontSizeManager.getFontLevel())
        assertEquals(1, posted)
        assertFalse(confirm.isShowing)

        val cancel = open()
        cancel.findViewById<View>(R.id.rb_small).performClick()
        // Cancel closes the dialog without storing small or posting an event.
        cancel.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(cancel.isShowing)
        assertEquals(FontLevel.FONT_LEVEL_BIG, FontSizeManager.getFontLevel())
        assertEquals(1, posted)

        val outside = open()
        // A touch outside the dialog closes it as well.
        outside.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        assertFalse(outside.isShowing)
    }

    @Test
    fun textScaleFollowsTheStoredLevel() {
        val text = TextView(app)
        // An unknown level such as other falls back to scale 1, the same as small.
        for ((level, scale) in listOf("small" to 1f, "mid" to 1.2f, "big" to 1.4f, "other" to 1f)) {
            FontSizeManager.setFontLevel(level)
            // Applies the 20sp dimen times the scale of the stored level.
            FontSizeManager.setTextSizeDimen(text, R.dimen.common_text_size_20)
            assertEquals(level, sp(20f) * scale, text.textSize, 0.01f)
        }
    }

    @Test
    fun onceClickListenerDropsASecondTapWithinTheInterval() {
        var taps = 0
        val view = View(app).apply { setOnceClickListener { taps++ } }
        view.performClick()
        view.performClick()
        assertEquals(1, taps)
        // TestSupport.pause waits past the interval, after which a tap counts again.
        TestSupport.pause()
        view.performClick()
        assertEquals(2, taps)
    }
}
