/*
 * Supplies the Instagram settings for the shared social-link screen: usernames of letters, digits,
 * dots and underscores after an optional @, the profile base URL, and full-link checking.
 */
package app.social

import com.zenrolio.barcodeplus.R
import url.classify.UrlClassifier

internal class InstagramLink : SocialLinkFragment() {

    private val urlRegex = Regex("@?[A-Za-z0-9._]+")

    override val titleRes: Int = R.string.instagram

    override fun getBaseUrl(): String = "https://www.instagram.com/"

    override fun getUrlRegex(): Regex = urlRegex

    override fun isValidUrl(url: String): Boolean = UrlClassifier.isInstagramUrl(url)

    companion object

}
