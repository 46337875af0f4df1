/*
 * Sends each ErrorReporter call to the Android log under one tag: events, messages and attributes
 * at info level, exceptions and errors at error level, task states at debug level.
 */
package analytics

import android.content.Context
import android.util.Log

/** Writes everything that is logged to the Android log under the app's package name. */
class ConsoleTracker(context: Context) : ErrorReporter {
    /**
     * Keeps only the last 23 characters, the tag length older Android versions accept; a
     * 30-character package name loses its first 7.
     */
    private val tag = context.packageName.takeLast(23)

    override fun logEvent(event: Event) {
        Log.i(tag, "Event: $event")
    }

    override fun logMessage(message: String) {
        Log.i(tag, message)
    }

    override fun logException(throwable: Throwable) {
        Log.e(tag, "Exception", throwable)
    }

    override fun logError(errorId: String, throwable: Throwable) {
        Log.e(tag, errorId, throwable)
    }

    override fun setAttribute(key: String, value: String) {
        Log.i(tag, "Attribute $key=$value")
    }

    override fun logTaskState(state: String) {
        Log.d(tag, "Task: $state")
    }
}
