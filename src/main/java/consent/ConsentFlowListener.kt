package consent

/**
 * Told once when a consent request ends, with why and whether the request was deferred to the
 * screen's pause (a deferred end does not start the ads).
 */
fun interface ConsentFlowListener {
    fun finishWithReason(reason: StopReason, deferred: Boolean)

    /** The name the ads base uses for the same report. */
    fun onResult(reason: StopReason, deferred: Boolean) = finishWithReason(reason, deferred)
}

typealias ConsentListener = ConsentFlowListener
