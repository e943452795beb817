/*
 * Keeps one runnable list per event name; observe adds to it and ties removal to the owner's
 * lifecycle.
 */
package cm.lib.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * App-wide named events, delivered at once on the posting thread to the observers whose owner is
 * not destroyed.
 */
object Bus {
    private val observers = mutableMapOf<String, MutableList<Runnable>>()

    @JvmStatic
    fun observe(owner: LifecycleOwner, name: String, block: Runnable) {
        // The removal closure captures this list, which stays in the map once created.
        val list = observers.getOrPut(name) { mutableListOf() }
        list.add(block)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) list.remove(block)
        })
    }

    @JvmStatic
    fun postEvent(name: String) {
        // An unknown name does nothing; iterating a copy lets a runnable observe or unregister
        // while the event runs.
        observers[name]?.toList()?.forEach { it.run() }
    }
}
