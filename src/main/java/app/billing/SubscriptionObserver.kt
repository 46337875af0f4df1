package app.billing

/** Marks a screen whose content follows the subscription state (ads, locks). */
interface SubscriptionObserver
