/*
 * Runs one of three actions for a single barcode on the batch scan result screen, picked by
 * actionId. Value 0 starts the barcode menu task in the menu view model's scope. Value 1 starts a
 * barcode task tied to the fragment's view. Any other value opens a share chooser with the barcode
 * text. Each branch returns Unit, so the class fits Function0<Any>.
 */
package app.barcode.share

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.barcode.design.StringUtils
import app.barcode.menu.BarcodeMenuTaskCoroutine
import app.barcode.text.BarcodeDisplays
import app.intents.IntentUtils
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import kotlinx.coroutines.launch

class BarcodeActionSupplier(
    val fragment: BatchScanResultFragment,
    val barcode: Barcode,
    val actionId: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                val menuViewModel = fragment.barcodeMenuViewModel
                // viewModelScope outlives the fragment's view, so this task keeps running until
                // the view model is cleared.
                menuViewModel.viewModelScope.launch(block = BarcodeMenuTaskCoroutine(menuViewModel, null, barcode))
                return Unit
            }
            1 -> {
                // This job is cancelled automatically when the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = BarcodeTaskCoroutine(fragment, barcode, null))
                return Unit
            }
            else -> {
                // requireContext throws IllegalStateException if the fragment is not attached.
                val context = fragment.requireContext()
                val shareText = BarcodeDisplays.getShareText(context, barcode)
                val shareContext = fragment.requireContext()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    shareText + "\n" + StringUtils.concatStrings(
                        "\n",
                        shareContext.getString(R.string.trends_link_scanner_title),
                        " https://qr-scanner.example",
                    ),
                )
                intent.type = "text/plain"
                shareContext.startActivity(IntentUtils.createChooser(intent))
                return Unit
            }
        }
    }
}
