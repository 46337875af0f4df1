package app.subscription

import kotlinx.coroutines.flow.MutableSharedFlow

/** The paywall's screen events (opened with its offer, destroyed) for whoever follows them. */
object SubscriptionUtils {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
}
