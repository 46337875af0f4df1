package app.ads.banner

/** The look of a subscription banner. */
enum class BannerType {
    STAR,
}
