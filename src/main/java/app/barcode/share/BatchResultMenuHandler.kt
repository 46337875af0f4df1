/*
 * Handles fragment results for the batch scan screen, and the kind number given at construction
 * picks the behaviour. Kinds 0 and 1 read a parcelable menu option from the result bundle and
 * throw when it is missing. Kind 1 acts on the whole selection through the fragment. Kind 0 also
 * reads the barcode, logs an event and hands both to the shared view model. Any other kind reads
 * the second argument as a count.
 */
package app.barcode.share

import app.logging.Logging
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import barcode.Barcode as Barcode2
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import kotlinx.coroutines.launch
import app.barcode.menu.MenuOptionBase as BarcodeMenuOption
import app.barcode.menu.Copy as CopyOption
import app.barcode.menu.Delete as DeleteOption
import app.barcode.menu.AddToFavorites
import app.barcode.menu.RemoveFromFavorites
import app.barcode.menu.RenameOption
import app.barcode.menu.SaveToGallery as SaveOption
import app.barcode.menu.Share as ShareOption

// kind 0: single barcode menu result, 1: batch menu result, any other: count callback
class BatchResultMenuHandler(private val fragment: BatchScanResultFragment, private val kind: Int) : (Any?, Any?) -> Unit {

    /**
     * The first argument is never read in any branch.
     */
    override fun invoke(param1: Any?, param2: Any?) {
        when (kind) {
            1 -> {
                val bundle = param2 as Bundle
                val key = "KEY_MENU_OPTION"
                val type = ActionItem::class.java
                val value = BundleCompat.getParcelable(bundle, key, type)
                    ?: throw IllegalStateException("Bundle does not contain a parcelable value with the key: KEY_MENU_OPTION.")

                // Select all marks the id of every raw adapter item as selected. Share and save
                // run in the view's lifecycle scope, so they are cancelled when the view is
                // destroyed. Any other option does nothing.
                when (value) {
                    is SelectAllAction -> fragment.selectionController.setItemsSelected(fragment.adapter.rawItems.map { it.id }, true)
                    is DeselectAllAction -> fragment.clearSelection()
                    is ShareAction ->
                        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onShareClick() }
                    is SaveToGalleryAction ->
                        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onListSaveClick() }
                    is DeleteAction -> fragment.showDeleteConfirmation()
                }
            }
            0 -> {
                val bundle = param2 as Bundle
                val key = "KEY_MENU_OPTION"
                val type = BarcodeMenuOption::class.java
                val value = BundleCompat.getParcelable(bundle, key, type)
                    ?: throw IllegalStateException("Bundle does not contain a parcelable value with the key: KEY_MENU_OPTION.")

                val bc = "ARGS_BARCODE"
                val barcodeClass = Barcode2::class.java
                val barcode = BundleCompat.getParcelable(bundle, bc, barcodeClass)
                    ?: throw IllegalStateException("Bundle does not contain a parcelable value with the key: ARGS_BARCODE.")

                // Options without an event name are only passed on to the view model
                val event = when (value) {
                    is AddToFavorites, is RemoveFromFavorites -> fragment.favoritesClickEvent
                    is CopyOption -> fragment.copyClickEvent
                    is RenameOption -> fragment.renameClickEvent
                    is ShareOption -> fragment.shareClickEvent
                    is SaveOption -> fragment.saveClickEvent
                    is DeleteOption -> fragment.deleteClickEvent
                    else -> null
                }
                event?.let { Logging.logInfo(it) }

                fragment.sharedViewModel.onMenuOptionSelected(value, barcode)
            }
            else -> {
                // No bundle is read here, and the cast throws if the second argument is not an
                // Int.
                val count = param2 as Int
                fragment.clearSelection()
                // The scanner opens only when the count equals the adapter's raw item count, as
                // with 5 of 5. A count of 3 out of 5 only clears the selection.
                if (count == fragment.adapter.rawItems.size) fragment.openScannerWithResults()
            }
        }
    }
}
