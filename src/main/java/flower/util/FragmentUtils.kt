/*
 * Swaps the fragment in a container, optionally on the back stack.
 */
package flower.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentUtils {
    fun replace(fm: FragmentManager, fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
        val transaction = fm.beginTransaction().replace(containerId, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        // Commits even after state is saved, where the change may be lost on restore.
        transaction.commitAllowingStateLoss()
    }
}
