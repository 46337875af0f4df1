package analytics

/**
 * A sink for the app's logging: events, messages, errors and attributes. Each sink takes what it
 * needs; the rest is ignored.
 */
interface ErrorReporter {
    fun logEvent(event: Event) {}

    fun logMessage(message: String) {}

    fun logException(throwable: Throwable) {}

    fun logError(errorId: String, throwable: Throwable) {}

    fun setAttribute(key: String, value: String) {}

    fun logTaskState(state: String) {}

    fun report(event: Event) = logEvent(event)

    fun log(key: String, value: String) = setAttribute(key, value)

    fun logError(throwable: Throwable) = logException(throwable)

    fun report(errorId: String, throwable: Throwable) = logError(errorId, throwable)
}
