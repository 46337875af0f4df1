package app.config

import analytics.Event
import app.logging.Logging
import events.NamedEvent

/** The screens' analytics: their named events and the store's standard e-commerce events. */
object Analytics {
    fun logEvent(event: NamedEvent) = Logging.logEvent(event)

    fun logStandardEvent(name: String) = Logging.logEvent(Event(name))
}
