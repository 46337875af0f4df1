/*
 * Configures a single-field entry screen with the YouTube title, a full-link hint and the
 * minimum-three-symbols error text, accepting input that UrlClassifier.isYouTubeUrl approves.
 */
package app.social

import app.barcode.create.CreateSingleFieldFragment2
import com.zenrolio.barcodeplus.R
import url.classify.UrlClassifier

internal class WebLinkType2 : CreateSingleFieldFragment2() {

    override val titleRes: Int = R.string.youtube

    override val hintResId: Int = R.string.full_link

    override val errorResId: Int = R.string.error_min_3_symbols

    override fun isValidUrl(url: String): Boolean {
        return UrlClassifier.isYouTubeUrl(url)
    }

    companion object

}
