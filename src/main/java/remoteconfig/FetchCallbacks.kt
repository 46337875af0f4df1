/*
 * Passes a Firebase fetch task's failure and completion on to the FetchRequest's listeners,
 * skipping the hand-off once the client is cancelled.
 */
package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import remoteconfig.fetch.FetchRequest
import diagnostics.Diagnostics

internal class FetchCallbacks(
    private val client: FirebaseRemoteConfigClient,
    private val configuration: FetchRequest,
) : OnFailureListener, OnCompleteListener<Boolean> {

    /**
     * The error is logged even after cancellation; only the forwarding is skipped.
     */
    override fun onFailure(exception: Exception) {
        Diagnostics.getInstance().errorReporter.logError("Failed to get Firebase config (task)", exception)
        if (!client.cancelled) {
            configuration.onFailureListener.onFailure(exception)
        }
    }
    /**
     * Runs after success or failure and calls cancelPending on the request's completion listener.
     */
    override fun onComplete(task: Task<Boolean>) {
        if (!client.cancelled) {
            configuration.onCompleteListener.cancelPending()
        }
    }
}
