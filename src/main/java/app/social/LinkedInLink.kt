/*
 * Supplies the LinkedIn settings for the shared social-link screen: usernames of letters and
 * digits only after an optional @, a base URL under the in path, and full-link checking.
 */
package app.social

import com.zenrolio.barcodeplus.R
import url.classify.UrlClassifier

internal class LinkedInLink : SocialLinkFragment() {

    private val urlRegex = Regex("@?[A-Za-z0-9]+")

    override val titleRes: Int = R.string.linkedin

    override fun getBaseUrl(): String = "https://www.linkedin.com/in/"

    override fun getUrlRegex(): Regex = urlRegex

    override fun isValidUrl(url: String): Boolean = UrlClassifier.isLinkedInUrl(url)

    companion object

}
