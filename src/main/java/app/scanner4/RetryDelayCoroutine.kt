/*
 * Restarts the session after a 300 ms pause, then reports from the error whether to retry.
 */
package app.scanner4

import actions.ActionCallback
import coroutines.CoroutineAwait
import settings.SessionConfig

private suspend fun CameraSession.performDelayedRetry(error: Throwable, config: SessionConfig, callback: ActionCallback): Boolean {
    CoroutineAwait.delay(300L)
    restart(config, callback)
    // Errors without a cause are retried
    return error.cause == null
}
