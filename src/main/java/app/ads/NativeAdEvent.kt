package app.ads

import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo

/**
 * What the history list's view model hears of its native ad (ActionEventHandler kind 4): a loaded
 * ad to show in the list, or the slot given up.
 */
sealed interface NativeAdEvent {
    companion object {
        /** The event for an ad registry command: its loaded ad, or the release when it has none. */
        fun of(command: ads.AdEvent): NativeAdEvent = command.nativeAd?.let(::AdEvent) ?: AdEventRelease
    }
}

class AdEvent(val nativeAd: NativeAdInfo) : NativeAdEvent

object AdEventRelease : NativeAdEvent
