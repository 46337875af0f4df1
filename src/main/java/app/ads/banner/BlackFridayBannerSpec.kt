/*
 * Holds a banner type, a start and end day and a discount percentage as read-only values.
 */
package app.ads.banner

class BlackFridayBannerSpec(
    val bannerType: BannerType,
    val startDay: Int,
    val endDay: Int,
    val discountPercent: Int,
)
