package ui.result

import android.view.View
import app.logging.Logging
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity

/** The result screen's views of a product code that ResultBindLambda places. */

/** The looked-up product's picture and title (made before the lookup starts); shown first when offers were found. */
val ResultActivity.searchView: View
    get() = productInfoView!!

/** The code itself, which heads the product's views as it heads every other type's. */
val ResultActivity.resultHeader: View
    get() = barcodeLayout!!

/** An offer of the lookup opens its page; logged as a price click on its store. */
fun ResultActivity.handleProductClick(link: String) {
    Logging.logNamedEvent("CodeItemOpenStore", ResultAnalyticsEvent("ebay", true))
    openUrl(link)
}
