/*
 * Forwards every ErrorReporter call to each reporter in the list, in list order, with the same
 * arguments. An empty list makes each call do nothing, and an exception from one reporter stops
 * the reporters after it for that call, as nothing is caught.
 */
package app.logging

import analytics.ErrorReporter
import analytics.Event

/**
 * Composite logger that delegates to multiple underlying loggers
 */
class CompositeLogger(
    private val loggers: List<ErrorReporter>
) : ErrorReporter {

    override fun logMessage(message: String) {
        loggers.forEach { it.logMessage(message) }
    }

    override fun logException(throwable: Throwable) {
        loggers.forEach { it.logException(throwable) }
    }

    override fun logError(errorId: String, throwable: Throwable) {
        loggers.forEach { it.logError(errorId, throwable) }
    }

    override fun logEvent(event: Event) {
        loggers.forEach {
            it.logEvent(
                event
            )
        }
    }

    override fun setAttribute(key: String, value: String) {
        loggers.forEach { it.setAttribute(key, value) }
    }

    override fun logTaskState(state: String) {
        loggers.forEach { it.logTaskState(state) }
    }
}
