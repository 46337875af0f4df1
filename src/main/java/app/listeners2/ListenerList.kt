/*
 * Keeps composition listeners in the order they were added. disposeAll calls disposeComposition on
 * each listener's view and leaves the list itself unchanged.
 */
package app.listeners2

import app.ui2.CompositionListener

internal class ListenerList {
    // Disposed in reverse order of addition.
    val listeners = ArrayList<CompositionListener>()

    fun addListener(listener: CompositionListener) {
        listeners.add(listener)
    }

    fun disposeAll() {
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].view.disposeComposition()
        }
    }
}
