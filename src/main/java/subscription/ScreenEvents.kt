package subscription

/** The paywall screen was opened for a placement. */
data class StartEvent(val placement: String)

/** The paywall screen is being dismissed. */
data object DismissEvent

/** The paywall screen closed. */
data object CloseEvent
