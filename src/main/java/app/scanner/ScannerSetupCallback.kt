/*
 * A no-argument lambda whose i picks what to build or start for the scanner activity: a message
 * dialog, a camera scanner wired to the torch and frame flows, batch view-model jobs on IO, a
 * touch listener on the overlay, or a view-model factory. Cases 2 to 4 return Unit and the others
 * return the created object, so callers must cast the Any result.
 */
package app.scanner

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.AppAccess
import app.scanner4.CameraScanner
import app.compat.SearchOrScannerTouchListener
import dialogs.MessageDialog
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ScannerSetupCallback(
    val activity: ScannerActivity,
    val i: Int
) : () -> Any {
    override fun invoke(): Any {
        when (i) {
            0 -> {
                val cancelString = android.R.string.cancel
                // The four integer arguments are passed through unchanged, with the platform
                // cancel string last.
                return MessageDialog(
                    activity,
                    2131886361,
                    2131886211,
                    2131886360,
                    2131099794,
                    cancelString
                )
            }
            1 -> {
                val root = activity.binding.root
                val cameraScanner = CameraScanner(activity, activity, root)
                // Both collections are launched in the activity's lifecycleScope, so they end when
                // that scope is cancelled.
                cameraScanner.torchEnabledState
                    .onEach(TorchStateCollector(activity, null))
                    .launchIn(activity.lifecycleScope)
                // CameraFramesProducer is the producer block of the callbackFlow, and each value
                // it sends goes to BarcodeFrameCollector.
                callbackFlow(CameraFramesProducer(cameraScanner, null))
                    .onEach(BarcodeFrameCollector(activity, null))
                    .launchIn(activity.lifecycleScope)
                return cameraScanner
            }
            2 -> {
                val viewModel = activity.scannerViewModel
                // This is launched in viewModelScope rather than the activity's scope, so it
                // survives activity recreation and ends only when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = BatchClearFlow(viewModel, null))
                return Unit
            }
            3 -> {
                activity.binding.touchOverlay.setOnTouchListener(SearchOrScannerTouchListener(1))
                return Unit
            }
            4 -> {
                val viewModel = activity.scannerViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO, block = BatchResetFlow(viewModel, null))
                return Unit
            }
            else -> {
                val app = AppAccess.getApp()
                val extras = activity.intent.extras
                // The launching intent's extras become the factory's default arguments for the
                // SavedStateHandle.
                return ScannerViewModelFactory(app, activity, extras)
            }
        }
    }
}
