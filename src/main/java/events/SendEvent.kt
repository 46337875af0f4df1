package events

import app.subscription.SubscriptionUtils

/** Posts a paywall screen event to those who follow the paywall's events. */
fun sendEvent(event: Any) {
    SubscriptionUtils.events.tryEmit(event)
}
