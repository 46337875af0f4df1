// Stand-in for Google's datatransport client metrics store: keeps the counts of dropped events by
// reason; loading gives them, resetting clears them.
package com.google.android.datatransport.runtime.scheduling.persistence

class ClientHealthMetricsStore {
    val droppedEvents = linkedMapOf<String, Long>()

    fun loadClientMetrics(): Map<String, Long> = droppedEvents.toMap()

    fun resetClientMetrics() = droppedEvents.clear()
}
