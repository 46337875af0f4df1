/*
 * Wraps one NativeAdInfo as an ad show command with a short toString.
 */
package ads.display

import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo

internal data class ShowNativeAd(val nativeAdInfo: NativeAdInfo) : AdShowCommand {
    override fun toString(): String = "Show(nativeAdInfo=$nativeAdInfo)"
}
