package remoteconfig.fetch

import android.os.Handler
import android.os.Looper
import app.time.Durations
import app.time.TimeUnit
import app.coroutines.internal.CoroutineUtils
import dispatch.CallbackDispatch
import app.transport.DispatchTask
import callbacks.FailureListener
import callbacks.SuccessListener
import callbacks.TimeoutListener
import executors.CallbackExecutor
import app.barcode.history.DispatchRunnable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Builds a new FetchRequest on each fetch() call and runs it on one background thread. Listener
 * callbacks go through a main-looper executor.
 */
class FetchController internal constructor(client: ResultActionHandler) {
    private val client: ResultActionHandler = client
    /**
     * A single thread means queued fetches run one at a time, in the order fetch() was called.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val callbackExecutor: CallbackExecutor = CallbackExecutor(Handler(Looper.getMainLooper()), 1)

    /**
     * Timeout handed to each [FetchRequest].
     *
     * Defaults to 1 hour.
     */
    var fetchTimeout: Long = CoroutineUtils.durationOf(1, TimeUnit.HOURS)

    /**
     * Delay after which a [TimeoutRunnable] is posted for a fetch. Nothing is posted unless it is
     * positive.
     *
     * Defaults to 4 seconds.
     */
    var minimumInterval: Long = CoroutineUtils.durationOf(4, TimeUnit.SECONDS)

    /**
     * Defaults handed to each [FetchRequest].
     */
    val defaults: Map<String, Any?> = emptyMap()

    /**
     * Listener for a successful fetch call.
     */
    var successListener: SuccessListener? = null

    /**
     * Listener for a failed fetch call.
     */
    var failureListener: FailureListener? = null

    /**
     * Listener for a fetch call that timed out.
     */
    var timeoutListener: TimeoutListener? = null

    /**
     * Listeners, timeout and defaults are read when this is called, so later changes do not reach
     * a request already built.
     */
    fun fetch() {
        val data = FetchRequest(
            timeoutMillis = Durations.toMillis(fetchTimeout),
            defaults = defaults,
            onSuccessListener = CallbackDispatch(client, callbackExecutor, successListener, 3),
            onCompleteListener = DispatchTask(2, client, callbackExecutor),
            onFailureListener = CallbackDispatch(client, callbackExecutor, failureListener, 4),
            onTimeoutListener = DispatchTask(3, callbackExecutor, timeoutListener)
        )
        
        // Post the timeout only for a positive interval
        if (Durations.compare(minimumInterval, 0L) > 0) {
            // The timeout is posted on the client's handler, apart from the executor, so it can
            // fire while the request is still queued or running.
            val outcome = client.handler
            outcome.postDelayed(TimeoutRunnable(client, data), Durations.toMillis(minimumInterval))
        }
        
        // This is queued after the timeout is posted, so the delay starts counting before the
        // request runs.
        executor.execute(DispatchRunnable(10, client, data))
    }
}
