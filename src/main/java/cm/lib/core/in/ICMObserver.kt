/*
 * The registration half of an observable manager; CMObserver implements it.
 */
package cm.lib.core.`in`

import androidx.lifecycle.LifecycleOwner

interface ICMObserver<T> : ICMObj {
    /**
     * The listener is dropped when the owner is destroyed.
     */
    fun addListener(owner: LifecycleOwner, listener: T)
}
