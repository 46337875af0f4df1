package analytics

/**
 * A named analytics event with its parameters, in the order they were given. The code names it
 * Event, AnalyticsEvent and EventSpec alike.
 */
open class Event(val name: String, vararg params: EventParam) {
    val parameters: List<EventParam> = params.toList()

    override fun toString(): String = if (parameters.isEmpty()) name else "$name ${parameters.joinToString(", ")}"

    override fun equals(other: Any?): Boolean = other is Event && other.name == name && other.parameters == parameters

    override fun hashCode(): Int = name.hashCode() * 31 + parameters.hashCode()
}

typealias AnalyticsEvent = Event

typealias EventSpec = Event

/** One event parameter; the value is a String, a number or a Boolean. */
data class EventParam(val name: String, val value: Any) {
    override fun toString(): String = "$name=$value"

    companion object {
        @JvmStatic
        fun of(key: String, value: String) = EventParam(key, value)

        @JvmStatic
        fun of(key: String, value: Long) = EventParam(key, value)

        @JvmStatic
        fun of(key: String, value: Boolean) = EventParam(key, value)

        @JvmStatic
        fun ofInt(key: String, value: Int) = EventParam(key, value)
    }
}
