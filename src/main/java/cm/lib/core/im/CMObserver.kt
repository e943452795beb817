/*
 * Holds lifecycle-bound listeners for subclasses, which call notifyListener to reach them.
 */
package cm.lib.core.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cm.lib.core.`in`.ICMObserver

open class CMObserver<T> : ICMObserver<T> {
    private val listeners = mutableListOf<T>()

    override fun addListener(owner: LifecycleOwner, listener: T) {
        // An already-destroyed owner would never send ON_DESTROY, so its listener is ignored
        // instead of kept forever.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        // Adding the same listener twice stores it twice, and each ON_DESTROY removes one copy.
        listeners.add(listener)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listeners.remove(listener)
        })
    }

    /**
     * Calls block for each listener; a listener added or removed meanwhile takes effect next time.
     */
    fun notifyListener(block: (T) -> Unit) {
        listeners.toList().forEach(block)
    }
}
