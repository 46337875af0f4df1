/*
 * Builds the intent that opens ResultActivity for one stored barcode and style. Every extra is
 * always written, so the activity's reads with defaults only matter for intents built elsewhere.
 */
package ui.result

import android.content.Context
import android.content.Intent
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity

object ResultIntentFactory {
    /**
     * Only the two ids are required; the four flags default to false.
     */
    fun createIntent(
        context: Context,
        barcodeId: Long,
        styleId: Long,
        copyToClipboard: Boolean = false,
        addFocusHighlight: Boolean = false,
        openLinkImmediately: Boolean = false,
        isProductInfo: Boolean = false,
    ) = Intent(null, null, context, ResultActivity::class.java).apply {
        putExtra("BARCODE_RESULT", barcodeId)
        putExtra("BARCODE_STYLE_RESULT", styleId)
        putExtra("COPY_ON_START", copyToClipboard)
        // EDIT_ON_START is always false here, so this factory never asks the screen to start in
        // edit mode.
        putExtra("EDIT_ON_START", false)
        // Each remaining flag goes in unchanged under the key written beside it, so callers must
        // pass them in this parameter order.
        putExtra("OPENED_FROM_CREATE_CODE", addFocusHighlight)
        putExtra("OPENED_FROM_HISTORY", openLinkImmediately)
        putExtra("OPENED_FROM_HISTORY_FAVORITES", isProductInfo)
    }
}
