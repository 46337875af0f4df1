package tracking

import analytics.ErrorReporter
import analytics.Event
import android.util.Log

/** In debug builds, writes every event and error to the Android log under "DebugReporter". */
class DebugReporter : ErrorReporter {
    override fun logEvent(event: Event) {
        Log.d(TAG, event.toString())
    }

    override fun logError(errorId: String, throwable: Throwable) {
        Log.d(TAG, errorId, throwable)
    }

    override fun logException(throwable: Throwable) {
        Log.d(TAG, "Exception", throwable)
    }

    private companion object {
        const val TAG = "DebugReporter"
    }
}
