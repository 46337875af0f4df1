package app.carousel

/**
 * A content page that scrolls under the app bar: it reports, once laid out, the scroll position at
 * which its title passes under the app bar, and the one at which its header leaves it. The fragment
 * names them setOnScrollChanged / setOnScrollOffsetChanged.
 */
interface SubscriptionViewHost {
    fun setOnTitleScrollPositionReady(listener: ((Int) -> Unit)?)

    fun setOnAppBarScrollPositionReady(listener: ((Int) -> Unit)?)

    fun setOnScrollChanged(listener: ((Int) -> Unit)?) = setOnTitleScrollPositionReady(listener)

    fun setOnScrollOffsetChanged(listener: ((Int) -> Any?)?) =
        setOnAppBarScrollPositionReady(listener?.let { forward -> { position: Int -> forward(position); Unit } })
}
