/*
 * Launches MainActivity and presses the flower tab's font button and its two tab labels. It checks
 * the stored font level, the button icon, which child tab is shown and the labels' text sizes. The
 * selected label is 22sp and the other 18sp, each multiplied by the level's scale: 1 at small and
 * 1.2 at mid. The level starts at small, and the button switches between small and mid.
 */
package com.alvaza.flower

import android.os.Looper.getMainLooper
import android.util.TypedValue
import com.alvaza.flower.ui.FlowerFragment
import com.alvaza.flower.ui.MainActivity
import com.alvaza.flower.ui.TabPictureFragment
import com.alvaza.flower.ui.TabRecommendFragment
import com.model.base.utils.FontSizeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The flower tab opens the flower database (ObjectBox), so it runs in a class of its own. */
@RunWith(RobolectricTestRunner::class)
class FlowerFontButtonTest {
    @Test
    fun fontButtonSwitchesSmallAndMidAndTabsSwapSizes() {
        TestSupport.assumeObjectBox()
        TestSupport.startContentServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val flower = activity.supportFragmentManager.findFragmentById(android.R.id.content) as FlowerFragment
        val b = flower.viewBinding
        val metrics = RuntimeEnvironment.getApplication().resources.displayMetrics
        // Expected sizes are converted with the scale folded into the sp value. At mid the
        // selected label is 22 × 1.2 = 26.4sp in pixels, and the 0.01 tolerance absorbs float
        // rounding.
        fun tabSizes(scale: Float, firstSelected: Boolean) {
            val (big, small) = listOf(22f, 18f).map { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, it * scale, metrics) }
            assertEquals(if (firstSelected) big else small, b.first.textSize, 0.01f)
            assertEquals(if (firstSelected) small else big, b.second.textSize, 0.01f)
        }
        fun tab() = flower.childFragmentManager.findFragmentById(R.id.container_learning)
        // The resource id the button's current drawable was created from.
        fun icon() = shadowOf(b.flowerIvFontSize.drawable).createdFromResId

        assertEquals("small", FontSizeManager.getFontLevel())
        b.flowerIvFontSize.performClick()
        assertEquals("mid", FontSizeManager.getFontLevel())
        // At mid the button shows flower_but_zihao_xiao; back at small it shows flower_but_zihao.
        assertEquals(R.drawable.flower_but_zihao_xiao, icon())
        tabSizes(1.2f, firstSelected = true)

        b.second.performClick()
        // Idling lets the fragment transaction from the tab switch run before the child container
        // is read.
        shadowOf(getMainLooper()).idle()
        tabSizes(1.2f, firstSelected = false)
        assertTrue(tab() is TabPictureFragment)

        b.first.performClick()
        shadowOf(getMainLooper()).idle()
        tabSizes(1.2f, firstSelected = true)
        assertTrue(tab() is TabRecommendFragment)

        b.flowerIvFontSize.performClick()
        assertEquals("small", FontSizeManager.getFontLevel())
        assertEquals(R.drawable.flower_but_zihao, icon())
        // Back at small, the sizes drop to scale 1, and the first label is still the selected one.
        tabSizes(1f, firstSelected = true)
    }
}
