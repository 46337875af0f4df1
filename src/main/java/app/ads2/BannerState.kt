package app.ads2

/** What a banner container is doing, as its listeners and the debug status overlay see it. */
enum class BannerState {
    SHOWING,
    REQUESTING,
    FAILED,
}
