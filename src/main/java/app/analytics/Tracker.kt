package app.analytics

import analytics.ErrorReporter

/**
 * An analytics and crash-reporting backend. The reporter calls of the app map onto its own:
 * messages to log2, exceptions to recordException, attributes to user properties and the task
 * state to the task name.
 */
abstract class Tracker : ErrorReporter {
    /** Events that any of these filters refuses are not sent. */
    val eventFilter = mutableListOf<EventFilter>()

    abstract fun setUserProperty2(key: String, value: String)

    abstract fun setTaskName(taskName: String)

    abstract fun recordException(throwable: Throwable)

    abstract fun log2(message: String)

    override fun logMessage(message: String) = log2(message)

    override fun logException(throwable: Throwable) = recordException(throwable)

    override fun setAttribute(key: String, value: String) = setUserProperty2(key, value)

    override fun logTaskState(state: String) = setTaskName(state)
}
