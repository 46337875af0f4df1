/*
 * Runs one of three barcode list actions chosen by kind: 0 deletes the barcode through the
 * fragment's view model, 1 starts a file share in the fragment's view lifecycle scope, and any
 * other value shares the barcode's display text as plain text through a chooser.
 */
package app.barcode.menu

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import barcode.Barcode
import kotlinx.coroutines.launch
import app.display.BarcodeDisplays
import util.buildShareFooter
import util.createShareChooser

class BarcodeActions(owner: BarcodeListFragment, barcode: Barcode, kind: Int) : Function0<Any> {
    public val barcode = barcode
    private val owner = owner
    private val kind = kind

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val viewModel = owner.viewModel
                // deleteBarcode launches the delete in the view model scope.
                viewModel.deleteBarcode(barcode)
            }
            1 -> {
                val viewLifecycleOwner = owner.viewLifecycleOwner
                // The share is bound to the view lifecycle, so it is cancelled when the fragment's
                // view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch(block = ShareFileSuspend(owner, barcode))
            }
            else -> {
                val text = BarcodeDisplays.text(owner.requireContext(), barcode)
                val context = owner.requireContext()
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.putExtra("android.intent.extra.TEXT", text + "\n" + buildShareFooter(context))
                intent.type = "text/plain"
                context.startActivity(createShareChooser(intent))
            }
        }

        return Unit
    }
}
