package nativeads

import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit as ContentAdUnit

/** Loaded native ads, oldest first. */
class NativeAdCache {
    private val ads = ArrayDeque<ContentAdUnit>()

    val size get() = ads.size

    fun add(unit: ContentAdUnit) = ads.addLast(unit)

    /** The newest loaded ad, kept in the cache. */
    fun peek(): ContentAdUnit? = ads.lastOrNull()

    /** Destroys and drops the ads that loaded before [elapsedRealtime]. */
    fun dropOlderThan(elapsedRealtime: Long) {
        while (ads.isNotEmpty() && ads.first().loadedTime < elapsedRealtime) {
            ads.removeFirst().destroyAd()
        }
    }
}
