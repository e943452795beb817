/*
 * Launches the app by hosting the flower fragment as the whole window content.
 */
package com.alvaza.flower.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The launcher: shows the flower tab, found through its route.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself; replacing again
        // would create a second one.
        if (savedInstanceState == null) {
            // The route must resolve to a Fragment, or the cast throws.
            val fragment = ARouter.getInstance().build("/flower/FlowerFragment").navigation() as Fragment
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
