package remoteconfig.fetch

import callbacks.CompleteListener
import callbacks.FailureListener
import callbacks.SuccessListener
import callbacks.TimeoutListener

/**
 * POJO holding the data from a Fetch call
 */
class FetchRequest(
    val timeoutMillis: Long,
    val defaults: Map<String, Any?>,
    val onSuccessListener: SuccessListener,
    val onCompleteListener: CompleteListener,
    val onFailureListener: FailureListener,
    val onTimeoutListener: TimeoutListener
)
