/*
 * Saved-state view-model factory that builds ScannerViewModel from the SavedStateHandle supplied
 * by the base class, a bitmap renderer over the application context, and that context itself.
 */
package app.scanner

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.barcode.convert.ActivityResultHelper
import app.barcode.render.BarcodeBitmapRenderer

class ScannerViewModelFactory(
    val applicationContext: Context,
    owner: SavedStateRegistryOwner,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(owner, bundle) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // isAssignableFrom also accepts a request for ViewModel or any other supertype of
        // ScannerViewModel.
        if (modelClass.isAssignableFrom(ScannerViewModel::class.java)) {
            return ScannerViewModel(
                SavedCodesState(handle),
                BarcodeBitmapRenderer(ActivityResultHelper(applicationContext)),
                applicationContext
            ) as T
        }
        // Any other class, including a subclass of ScannerViewModel, throws here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
