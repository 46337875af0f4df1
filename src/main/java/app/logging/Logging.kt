package app.logging

import app.barcode.design.StringUtils
import analytics.AnalyticsEvent
import analytics.ErrorReporter
import analytics.Event
import analytics.EventSpec

/**
 * EventLogger is created on the first getLogger call, which reads appContext at that moment.
 */
private val logger = lazy { EventLogger(appContext) }

fun getLogger(): ErrorReporter = logger.value

fun logInfo(name: String?) {
    // This goes to StringUtils, not the ErrorReporter.
    StringUtils.logMessage(name)
}

fun logEvent(event: Event) = getLogger().logEvent(event)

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

fun logNamedEvent(
    name: String,
    paramsConfig: ParamsBuilder.() -> Unit
) = logEvent(Event(name, *ParamsBuilder().apply(paramsConfig).params.toTypedArray()))
