/*
 * Configures a single-field link entry screen with web-link title and hint, accepting input only
 * when UrlClassifier.isAppStoreUrl approves it.
 */
package app.social

import app.barcode.create.CreateSingleFieldFragment2
import com.zenrolio.barcodeplus.R
import url.classify.UrlClassifier

internal class WebLinkType : CreateSingleFieldFragment2() {

    override val titleRes: Int = R.string.link_web

    override val hintResId: Int = R.string.enter_web_link

    override fun isValidUrl(url: String): Boolean {
        return UrlClassifier.isAppStoreUrl(url)
    }

    companion object

}
