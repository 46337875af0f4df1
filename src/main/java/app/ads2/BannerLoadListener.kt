package app.ads2

/** Told of each state change of a banner container's network ad; provider is set for SHOWING. */
fun interface BannerLoadListener {
    fun onStateChanged(state: BannerState, provider: String?)
}
