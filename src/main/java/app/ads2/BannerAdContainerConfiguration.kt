/*
 * Holds the colours, separator height in pixels and separator position that BannerAdView reads
 * when it builds and lays out its container.
 */
package app.ads2

import util.StringUtils

public data class BannerAdContainerConfiguration @JvmOverloads constructor(
    val separatorColor: Int = -16777216,
    val backgroundColor: Int = -16777216,
    val separatorHeightPx: Int = StringUtils.toPixels(2, 1),
    val separatorPosition: SeparatorPosition = SeparatorPosition.BOTTOM
)
