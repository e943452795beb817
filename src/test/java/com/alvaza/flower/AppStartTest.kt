package com.alvaza.flower

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.alvaza.flower.ui.FlowerFragment
import com.alvaza.flower.ui.TabRecommendFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherShowsFlowerTabFoundThroughItsRoute() {
        TestSupport.assumeObjectBox()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get() as FragmentActivity
        val flower = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(flower is FlowerFragment)
        val tab = flower!!.childFragmentManager.findFragmentById(R.id.container_learning)
        assertTrue(tab is TabRecommendFragment && tab.isResumed)
    }
}
