package events

import analytics.Event
import analytics.EventParam

/** A value reported with an event, under [name]. */
class AnalyticsProperty(val value: Any?, val name: String)

/** An analytics event with its properties; properties without a value are left out. */
class NamedEvent(name: String, vararg properties: AnalyticsProperty) :
    Event(name, *properties.mapNotNull { p -> p.value?.let { EventParam(p.name, it) } }.toTypedArray())
