/*
 * Supplies the Facebook settings for the shared social-link screen: usernames of letters, digits
 * and dots after an optional @, the profile base URL, and full-link checking.
 */
package app.social

import com.zenrolio.barcodeplus.R
import url.classify.UrlClassifier

internal class FacebookLink : SocialLinkFragment() {

    private val urlRegex = Regex("@?[A-Za-z0-9.]+")

    override val titleRes: Int = R.string.facebook

    override fun getBaseUrl(): String = "https://www.facebook.com/"

    override fun getUrlRegex(): Regex = urlRegex

    override fun isValidUrl(url: String): Boolean = UrlClassifier.isFacebookUrl(url)

    companion object

}
