/*
 * Gives the shared store-intent builder in StoreIntentFactory the Play Store package name and its
 * market and web URL prefixes for app listings.
 */
package app.purchase2

data object GooglePlayStoreIntent : StoreIntentFactory() {
    private val PLAY_STORE_PACKAGE = "com.android.vending"
    private const val MARKET_URL_PREFIX = "market://details?id="
    private const val WEB_URL_PREFIX = "https://play.google.com/store/apps/details?id="

    override val storePackageName = PLAY_STORE_PACKAGE

    override val marketUrlPrefix = MARKET_URL_PREFIX

    override val webUrlPrefix = WEB_URL_PREFIX
}
