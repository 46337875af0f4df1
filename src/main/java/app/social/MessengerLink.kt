/*
 * Supplies the Messenger settings for the shared social-link screen: usernames of letters, digits
 * and dots after an optional @, the m.me base URL, and full-link checking.
 */
package app.social

import com.zenrolio.barcodeplus.R
import url.classify.UrlClassifier

internal class MessengerLink : SocialLinkFragment() {

    private val urlRegex = Regex("@?[A-Za-z0-9.]+")

    override val titleRes: Int = R.string.messenger

    override fun getBaseUrl(): String = "https://m.me/"

    override fun getUrlRegex(): Regex = urlRegex

    override fun isValidUrl(url: String): Boolean = UrlClassifier.isMessengerUrl(url)

    companion object

}
