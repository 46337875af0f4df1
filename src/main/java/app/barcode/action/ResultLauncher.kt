package app.barcode.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import barcode.Barcode
import ui.result.ResultIntentFactory
import database.AppDatabaseHolder
import repository.BarcodeRepository

suspend fun launchResult(
    barcode: Barcode,
    activity: FragmentActivity,
) {
    // Set before saving so the stored record keeps the flag.
    barcode.isCustom = true
    // The insert replaces a stored code of the same id, so an edited code keeps its id.
    val barcodeId = BarcodeRepository(AppDatabaseHolder.database).insert(barcode)

    // A returned id equal to the barcode's own id ends with RESULT_OK for the caller. Any other id
    // opens the result screen for it.
    if (barcode.id == barcodeId) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        // STAGED: notifyBarcodeUpdated(barcode); the result screen follows the stored code by itself.
    } else {
        val intent = ResultIntentFactory.createIntent(activity, barcodeId, barcode.styleId)
        activity.startActivity(intent)
        activity.finish()
    }
}
