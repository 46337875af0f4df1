package app.analytics

import analytics.Event

/** Decides whether an event is sent to a tracker. */
fun interface EventFilter {
    fun accepts(event: Event): Boolean
}
