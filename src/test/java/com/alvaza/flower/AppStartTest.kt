/*
 * Launches the app through TestSupport and checks that the launcher puts a FlowerFragment in the
 * content frame. That fragment's child container must hold a resumed TabRecommendFragment. The
 * test is skipped unless ObjectBox can be used.
 */
package com.alvaza.flower

import androidx.fragment.app.FragmentActivity
import com.alvaza.flower.ui.FlowerFragment
import com.alvaza.flower.ui.TabRecommendFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherShowsFlowerTabFoundThroughItsRoute() {
        // Skips the test where the ObjectBox database can't be opened, since the flower tab needs
        // it.
        TestSupport.assumeObjectBox()
        val activity = TestSupport.launchApp() as FragmentActivity
        val flower = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(flower is FlowerFragment)
        val tab = flower!!.childFragmentManager.findFragmentById(R.id.container_learning)
        assertTrue(tab is TabRecommendFragment && tab.isResumed)
    }
}
