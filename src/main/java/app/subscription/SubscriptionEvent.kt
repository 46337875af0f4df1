package app.subscription

/**
 * What the subscription view model asks its screen to do (StartPurchase, ShowFollowupOffer and the
 * events below); SubscriptionFragment.handleCommand carries them out.
 */
sealed interface SubscriptionEvent

/** Turns the screen's loading state on or off. */
data class LoadingEvent(val isLoading: Boolean) : SubscriptionEvent

/** Closes the screen (back with no follow-up offer to show). */
data object LogoItem : SubscriptionEvent

/** A purchase went through: the product waiting for its result is cleared. */
data object ResetPendingProduct : SubscriptionEvent

/** Closes the screen once the follow-up offer has been closed. */
data object CloseCommand : SubscriptionEvent

/** The store could not be reached or its products not loaded; the screen shows it and closes. */
data class ShowBillingError(val closeScreen: Boolean) : SubscriptionEvent
