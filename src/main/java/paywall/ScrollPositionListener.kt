package paywall

/**
 * Told when the content under a bar scrolls; a null position means "read the current offset".
 */
interface ScrollPositionListener {
    fun onScrollPositionChanged(position: Int?)
}
