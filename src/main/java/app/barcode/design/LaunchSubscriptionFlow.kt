/*
 * Result-screen argument asking for the subscription flow to start at the given placement.
 */
package app.barcode.design

import app.subscription.SubscriptionPlacement

data class LaunchSubscriptionFlow(val placement: SubscriptionPlacement) : ResultScreenArgs
