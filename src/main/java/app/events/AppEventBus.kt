/*
 * Holds Runnable lists per EventType; notifyGoToAppStore runs the GoToAppStore list, if one
 * exists.
 */
package app.events

import events.EventType

object AppEventBus {

    val listeners = LinkedHashMap<EventType, MutableList<Runnable>>()

    fun notifyGoToAppStore() {
        listeners[EventType.GoToAppStore]?.forEach { listener ->
            listener.run()
        }
    }

}
