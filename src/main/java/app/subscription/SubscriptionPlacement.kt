package app.subscription

/** Where the paywall was opened from, as it is reported with the paywall. */
data class SubscriptionPlacement(val name: String)
