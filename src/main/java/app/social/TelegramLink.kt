/*
 * Supplies the Telegram settings for the shared social-link screen: usernames of letters, digits
 * and underscores after an optional @, the t.me base URL, and full-link checking.
 */
package app.social

import com.zenrolio.barcodeplus.R
import url.classify.UrlClassifier

internal class TelegramLink : SocialLinkFragment() {

    private val urlRegex = Regex("@?[A-Za-z0-9_]+")

    override val titleRes: Int = R.string.telegram

    override fun getBaseUrl(): String = "https://t.me/"

    override fun getUrlRegex(): Regex = urlRegex

    override fun isValidUrl(url: String): Boolean = UrlClassifier.isTelegramUrl(url)

    companion object

}
