package createcode

import app.barcode.action.BarcodeSaved
import app.barcode.action.BarcodeScanned
import app.barcode.action.BarcodeTypeSelected
import app.barcode.action.CreateCodeEffect
import app.barcode.action.EditCode
import app.barcode.action.Idle
import app.barcode.action.Loading
import app.barcode.action.NavigateBack
import app.barcode.action.OpenCategories
import app.barcode.action.OpenForm
import app.barcode.action.OpenTemplates
import app.barcode.action.ScanAction
import app.barcode.action.handleEffect
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity

/**
 * Turns each action of the create screen's view model into the effect it stands for and carries
 * it out on [activity]: back (Idle) leaves, the start (Loading) shows the categories, a picked
 * category its form, a filled form the templates, and a code given for editing its own form.
 */
class EventCollector(private val activity: CreateCodeActivity) : suspend (ScanAction) -> Unit {

    override suspend fun invoke(action: ScanAction) {
        val effect: CreateCodeEffect = when (action) {
            Idle -> NavigateBack
            Loading -> OpenCategories
            is BarcodeTypeSelected -> OpenForm(action.barcodeType)
            is BarcodeSaved -> OpenTemplates(action.barcode)
            is BarcodeScanned -> EditCode(action.barcode)
        }
        handleEffect(activity, effect)
    }
}
