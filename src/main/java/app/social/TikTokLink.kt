/*
 * Supplies the TikTok settings for the shared social-link screen: usernames of letters, digits,
 * dots and underscores, and a base URL that already ends in @.
 */
package app.social

import com.zenrolio.barcodeplus.R
import url.classify.UrlClassifier

internal class TikTokLink : SocialLinkFragment() {

    private val urlRegex = Regex("@?[A-Za-z0-9._]+")

    override val titleRes: Int = R.string.tiktok

    override fun getBaseUrl(): String = "https://www.tiktok.com/@"

    override fun getUrlRegex(): Regex = urlRegex

    override fun isValidUrl(url: String): Boolean = UrlClassifier.isTikTokUrl(url)

    companion object

}
