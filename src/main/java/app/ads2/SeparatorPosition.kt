package app.ads2

/** The side of the banner container that its separator line is drawn on. */
enum class SeparatorPosition {
    TOP,
    BOTTOM,
}

/** The name the screens use for the container's configuration. */
typealias BannerContainerConfiguration = BannerAdContainerConfiguration
