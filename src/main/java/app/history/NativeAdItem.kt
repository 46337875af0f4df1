/*
 * Represents a native ad placed in the history list at a given AdPosition, compared by value on
 * its ad info and its position.
 */
package app.history

import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo

class NativeAdItem(val nativeAdInfo: NativeAdInfo,
                   public val position: AdPosition) : BannerItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NativeAdItem) {
            return false
        }
        if (this.nativeAdInfo != other.nativeAdInfo) {
            return false
        }
        if (this.position != other.position) {
            return false
        }
        return true
    }

    /**
     * Every ad reports the same id, so BarcodeDiffCallback treats any two ads as the same item and
     * tells them apart only through equals.
     */
    public override fun getId(): Long {
        return -1L
    }

    public override fun hashCode(): Int {
        return (this.nativeAdInfo.hashCode() * 31) + position.hashCode()
    }

    override fun toString(): String {
        return "NativeAdItem(nativeAdInfo=" + this.nativeAdInfo + ", position=" + position + ")"
    }

    companion object
}
