package app.barcode.subscription

import app.subscription.SubscriptionPlacement

/** The design screen's paywall placements: a premium body shape, marker shape or logo was chosen. */
object SubscriptionPlacements {
    val bodyShape = SubscriptionPlacement("design_body_shape")
    val markerShape = SubscriptionPlacement("design_marker_shape")
    val logo = SubscriptionPlacement("design_logo")
}
