/*
 * One click listener class is shared by several views on the batch scan result screen, with
 * actionId choosing the behavior: back, share, the overflow menu, returning to the main screen,
 * finishing, or, for any other value, clearing the selection.
 */
package app.barcode.share

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.menu2.MenuBottomSheetDialogFragment
import app.logging.Logging
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import kotlinx.coroutines.launch

class BatchScanResultClickListener(
    val fragment: BatchScanResultFragment,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // Going through the dispatcher instead of finishing lets any registered back
                // callbacks run first.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onShareClick() }
            }
            2 -> {
                val list = ArrayList<ActionItem>()
                // Offer "deselect all" only when every item is already selected
                if (fragment.selectionController.getSelection().size() == fragment.adapter.rawItems.size) {
                    list.add(DeselectAllAction.DESELECT_ALL)
                } else {
                    list.add(SelectAllAction.SELECT_ALL)
                }
                list.add(ShareAction.SHARE)
                list.add(SaveToGalleryAction.SAVE_TO_GALLERY)
                list.add(DeleteAction.DELETE)
                // The choice from this sheet comes back under this request key, so whatever
                // listens for it must use the same string.
                MenuBottomSheetDialogFragment.show(
                    fragment.childFragmentManager,
                    list,
                    "REQUEST_KEY_TOOLBAR_BATCH_SCAN_MENU",
                )
            }
            3 -> {
                Logging.logInfo("BatchScanResultsSaveClick")
                val context = fragment.requireContext()
                val intent = Intent(null, null, context, MainScreenActivity::class.java)
                // Together with SINGLE_TOP, an existing MainScreenActivity in the task is reused
                // and the activities above it are closed, instead of a new copy being started.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                fragment.startActivity(intent)
            }
            4 -> {
                fragment.requireActivity().finish()
            }
            else -> {
                fragment.clearSelection()
            }
        }
    }
}
