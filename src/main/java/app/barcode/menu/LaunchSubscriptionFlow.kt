/*
 * Event asking to open the subscription flow for a placement.
 */
package app.barcode.menu

import app.subscription.SubscriptionPlacement

public data class LaunchSubscriptionFlow(
    public val placement: SubscriptionPlacement,
) : CodeEvent
