package app.scroll

/** Ties a native ad row to its holder, so binding the row releases the holder's pending callback. */
class ScrollObserver(val nativeAdHolder: Any, val kind: Int)
