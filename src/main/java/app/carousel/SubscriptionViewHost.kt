package app.carousel

/** A content page that scrolls: it reports its scroll position and offset to the app bar. */
interface SubscriptionViewHost {
    fun setOnScrollChanged(listener: ((Int) -> Unit)?)

    fun setOnScrollOffsetChanged(listener: ((Int) -> Any?)?)
}
