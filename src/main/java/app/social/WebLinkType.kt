package app.social

import app.barcode.create.CreateSingleFieldFragment2
import com.zenrolio.barcodeplus.R
import url.classify.UrlClassifier

internal class WebLinkType : CreateSingleFieldFragment2() {

    override fun getTitleResId(): Int = R.string.link_web

    override fun getHintResId(): Int = R.string.enter_web_link

    /**
     * Input is accepted only when the classifier reports an app store URL.
     */
    override fun isValidUrl(url: String): Boolean {
        return UrlClassifier.isAppStoreUrl(url)
    }

    companion object

}
