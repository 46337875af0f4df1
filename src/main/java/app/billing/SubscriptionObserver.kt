package app.billing

/** Marks a screen whose content follows the subscription state (ads, locks). */
interface SubscriptionObserver {
    /**
     * Whether the screen may be covered by an App Open now, checked when the app returns to the
     * foreground over it.
     */
    val isActive: Boolean
        get() = true
}
