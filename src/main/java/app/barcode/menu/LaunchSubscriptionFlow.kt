package app.barcode.menu

import subscription.SubscriptionPlacement

/**
 * Generated equality compares only the placement.
 */
public data class LaunchSubscriptionFlow(
    public val placement: SubscriptionPlacement,
) : CodeEvent
