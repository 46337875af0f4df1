package app.interstitial

/**
 * One interstitial ad unit: shown at most once per [frequencyCapSeconds]; a poststitial is shown
 * after an action rather than before it.
 */
open class InterstitialConfig @JvmOverloads constructor(
    val adUnitId: String,
    private val poststitial: Boolean = false,
    val frequencyCapSeconds: Int = 60,
    val timeoutMillis: Int = 3000,
) {
    fun isPoststitial(): Boolean = poststitial
}
