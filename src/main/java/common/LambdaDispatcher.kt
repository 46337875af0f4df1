package common

import android.app.Activity
import androidx.lifecycle.viewmodel.CreationExtras
import app.barcode.convert.ActivityResultHelper
import app.barcode.render.BarcodeBitmapRenderer
import app.barcode.share.BarcodeShareViewModel
import database.AppDatabaseHolder
import repository.BarcodeRepository

/**
 * The view-model initializer that DispatchingFunction2 (kind 19) adds to the batch result
 * screen's factory. Kind 17 makes the screen's BarcodeShareViewModel over the app's database,
 * drawing the codes with [owner]'s application.
 */
class LambdaDispatcher(private val owner: Any, private val kind: Int) : (CreationExtras) -> BarcodeShareViewModel {
    override fun invoke(extras: CreationExtras): BarcodeShareViewModel = when (kind) {
        17 -> BarcodeShareViewModel(
            BarcodeRepository(AppDatabaseHolder.database),
            BarcodeBitmapRenderer(ActivityResultHelper((owner as Activity).application)),
        )
        else -> throw IllegalArgumentException("No view model initializer of kind $kind")
    }
}
