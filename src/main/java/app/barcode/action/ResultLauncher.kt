package app.barcode.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import barcode.Barcode
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import database.AppDatabaseHolder
import repository.BarcodeRepository

suspend fun launchResult(
    barcode: Barcode,
    activity: FragmentActivity,
) {
    // Set before saving so the stored record keeps the flag.
    barcode.isCustom = true
    val barcodeId = BarcodeRepository(AppDatabaseHolder).saveBarcode(barcode)

    // A returned id equal to the barcode's own id ends with RESULT_OK for the caller. Any other id
    // opens the result screen for it.
    if (barcode.barcodeId == barcodeId) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        notifyBarcodeUpdated(barcode)
    } else {
        val intent = ResultActivity.createIntent(activity, barcodeId, barcode.styleId)
        activity.startActivity(intent)
        activity.finish()
    }
}
