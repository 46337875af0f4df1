package app.logging

import app.application.ApplicationHolder
import analytics.AnalyticsEvent
import analytics.ErrorReporter
import analytics.Event
import analytics.EventSpec

object Logging {
/**
 * EventLogger is created on the first getLogger call, which reads the application at that moment.
 */
private val logger = lazy { EventLogger(ApplicationHolder.get()) }

fun getLogger(): ErrorReporter = logger.value

fun logInfo(name: String?) {
    // An event with no parameters, under the given name.
    logNamedEvent(name.orEmpty()) {}
}

@JvmStatic
fun logEvent(event: Event) = getLogger().logEvent(event)

/** Same as logEvent, as the follow-up offer's close button names it (Tracker.track). */
fun track(event: Event) = logEvent(event)

fun logMessage(message: String) = getLogger().logMessage(message)

fun logException(error: Throwable) = getLogger().logException(error)

fun logError(errorId: String, error: Throwable) = getLogger().logError(errorId, error)

/**
 * The builder block runs once per call; params keep the order they were added in.
 */
fun buildSpec(
    name: String,
    paramsConfig: ParamsBuilder.() -> Unit
): EventSpec = EventSpec(name, *ParamsBuilder().apply(paramsConfig).params.toTypedArray())

fun buildParams(
    name: String,
    paramsConfig: ParamsBuilder.() -> Unit
): AnalyticsEvent = AnalyticsEvent(name, *ParamsBuilder().apply(paramsConfig).params.toTypedArray())

@JvmStatic
fun logNamedEvent(
    name: String,
    paramsConfig: ParamsBuilder.() -> Any?
) = logEvent(Event(name, *ParamsBuilder().apply { paramsConfig() }.params.toTypedArray()))
}
