package app.barcode.menu

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import barcode.Barcode
import kotlinx.coroutines.launch
import sharing.BarcodeShareText
import util.IntentUtils
import util.ShareTextUtils

/**
 * Kind 0 launches in the view model scope, 1 in the view lifecycle scope, and any other kind
 * shares the barcode as text.
 */
class BarcodeActions(owner: BarcodeListFragment, barcode: Barcode, kind: Int) : Function0<Any?> {
    public val barcode = barcode
    private val owner = owner
    private val kind = kind

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = owner.getViewModel()
                viewModel.viewModelScope.launch(block = MenuBarcodeJob(viewModel, null, barcode))
            }
            1 -> {
                val viewLifecycleOwner = owner.viewLifecycleOwner
                // The view lifecycle scope cancels the job when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch(block = FragmentBarcodeJob(owner, barcode, null))
            }
            else -> {
                val text = BarcodeShareText.create(owner.requireContext(), barcode)
                val context = owner.requireContext()
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                // The footer follows the barcode text on its own line.
                intent.putExtra("android.intent.extra.TEXT", text + "\n" + ShareTextUtils.getFooter(context))
                intent.type = "text/plain"
                context.startActivity(IntentUtils.prepareForLaunch(intent))
            }
        }

        return Unit
    }
}
