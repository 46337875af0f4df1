/*
 * Supplies the Twitter settings for the shared social-link screen: usernames of letters, digits
 * and underscores after an optional @, the profile base URL, and full-link checking.
 */
package app.social

import com.zenrolio.barcodeplus.R
import url.classify.UrlClassifier

internal class TwitterLink : SocialLinkFragment() {

    private val urlRegex = Regex("@?[A-Za-z0-9_]+")

    override val titleRes: Int = R.string.twitter

    override fun getBaseUrl(): String = "https://twitter.com/"

    override fun getUrlRegex(): Regex = urlRegex

    override fun isValidUrl(url: String): Boolean = UrlClassifier.isTwitterUrl(url)

    companion object

}
