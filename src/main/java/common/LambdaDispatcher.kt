package common

import androidx.lifecycle.viewmodel.CreationExtras
import app.barcode.share.BarcodeShareViewModel

/**
 * The view-model initializer that DispatchingFunction2 (kind 19) adds to the batch result
 * screen's factory. Kind 17 makes the screen's BarcodeShareViewModel as BarcodeShareViewModel's
 * own Factory does (over the app's database, drawing with the extras' application); [owner] is
 * the screen that asks.
 */
class LambdaDispatcher(private val owner: Any, private val kind: Int) : (CreationExtras) -> BarcodeShareViewModel {
    override fun invoke(extras: CreationExtras): BarcodeShareViewModel = when (kind) {
        17 -> BarcodeShareViewModel.Factory.create(BarcodeShareViewModel::class.java, extras)
        else -> throw IllegalArgumentException("No view model initializer of kind $kind")
    }
}
