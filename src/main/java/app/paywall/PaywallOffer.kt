package app.paywall

/** An offer a paywall shows; a one-time offer is not shown again once the user leaves it. */
interface PaywallOffer {
    val isOneTimeOffer: Boolean
}
