package banner

import analytics.Event

/** Events of a network banner's requests. */
object BannerAdEvents {
    val requestEvent = Event("BannerAdsRequest")
    val failedEvent = Event("BannerAdsFailed")
}
