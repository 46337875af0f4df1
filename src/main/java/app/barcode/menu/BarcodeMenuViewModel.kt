/*
 * Builds the item menu for a stored barcode and turns each chosen option into a routing command
 * sent through sendCommand, a repository change launched in viewModelScope, or an image save.
 * Saving goes through saveBarcodes, which on older API levels checks for the write permission or
 * requests it first. SaveBarcodesJob reads the style repository, renderer and image saver from
 * this model and emits on saveEvents for each stored image. Deletions are reported on a shared
 * flow that screens collect.
 */
package app.barcode.menu

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.barcode.render.BarcodeBitmapRenderer
import app.barcode.screen.CommandViewModel
import barcode.Barcode
import dialogs.PermissionHelper
import app.gallery.ImageSaver
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.menu2.MenuItem2
import permissions.PermissionRequest
import app.permission.names.StoragePermissionNames
import repository.BarcodeRepository
import repository.BarcodeStyleRepository

class BarcodeMenuViewModel(val barcodeRepository: BarcodeRepository, val barcodeStyleRepository: BarcodeStyleRepository, val fileWorker: ImageSaver, val permissionRequest: PermissionRequest, val generateBarcodeBitmapUtils: BarcodeBitmapRenderer) : CommandViewModel() {

    /** Every stored barcode, newest first, from the database. */
    val itemsFlow: Flow<List<Barcode>> = barcodeRepository.getAll()

    /**
     * Has no replay or buffer, so a value emitted while nothing collects is dropped rather than
     * kept for a later collector; SaveBarcodesJob emits one Unit per stored image.
     */
    val saveEvents = MutableSharedFlow<Unit>()
    val saveEventsFlow = saveEvents.asSharedFlow()
    /**
     * Buffers one message, so a second send suspends until the first is received; through
     * receiveAsFlow each message reaches only one collector.
     */
    val messageChannel = Channel<Any>(1)
    val messageFlow = messageChannel.receiveAsFlow()
    internal val shareChannel = MutableSharedFlow<Any>()
    val shareFlow = shareChannel.asSharedFlow()
    internal val deleteChannel = MutableSharedFlow<Any>()
    val deleteEvents = deleteChannel
    internal val renameChannel = MutableSharedFlow<Any>()
    val renameEvents = renameChannel
    internal val errorChannel = MutableSharedFlow<Any>()
    val errorEvents = errorChannel

    companion object {
        /**
         * Returns false if any character is a control code below 32, DEL (127) or one of the
         * listed reserved symbols. For example, "a?b" fails on '?', while an empty string passes
         * because the loop never runs. The loop keeps checking after a failure, which does not
         * change the result.
         */
        fun isValidFileName(word: String): Boolean {
            var isValid = true
            for (i in word.indices)
            {
                val charCode = word[i].code
                // Control characters and characters that are not allowed in file names
                if (charCode < 32 || charCode == 127
                    || charCode.toChar() == '\"'
                    || charCode.toChar() == '*'
                    || charCode.toChar() == '<'
                    || charCode.toChar() == '\\'
                    || charCode.toChar() == '|'
                    || charCode.toChar() == '>'
                    || charCode.toChar() == '?')
                {
                    isValid = false
                }
            }
            return isValid
        }
    }

    fun showMenu(selectedBarcode: Barcode) {
        // The menu always holds nine entries: one favorite toggle chosen by the current flag, then
        // eight fixed options in this order.
        val optionArray = ArrayList<MenuItem2>()
        //Check if the barcode is a favorite
        //If so, add the option to delete it from your favorites. If not, then add the option to add it to your favorites
        if (selectedBarcode.isFavorite)
        {
            optionArray.add(RemoveFromFavorites)
        }
        else
        {
            optionArray.add(AddToFavorites)
        }
        optionArray.add(SelectOption)
        optionArray.add(Copy)
        optionArray.add(Duplicate)
        optionArray.add(RenameOption)
        optionArray.add(MenuOptionBarcode)
        optionArray.add(Share)
        optionArray.add(SaveToGallery)
        optionArray.add(Delete)
        sendCommand(RouteBarcodeItemMenu(selectedBarcode, optionArray))
    }

    /**
     * The favorite options and Duplicate run in viewModelScope, so they are cancelled if the model
     * is cleared; Select, Copy, Rename, edit, Share and Delete only send a command and leave the
     * work to its receiver.
     */
    fun onMenuOptionSelected(menuOption: MenuOptionBase, barcode: Barcode) {
        when(menuOption) {
            is AddToFavorites -> {
                // Both favorite options pass the negation of the current flag, so a favorite
                // barcode becomes false and a non-favorite becomes true.
                val isFavorite = !barcode.isFavorite
                viewModelScope.launch { enabledSettingCoroutine(barcode, isFavorite) }
            }
            is RemoveFromFavorites -> {
                val isFavorite = !barcode.isFavorite
                viewModelScope.launch { enabledSettingCoroutine(barcode, isFavorite) }
            }
            is SelectOption -> {
                sendCommand(SelectItem(barcode))
            }
            is Copy -> {
                sendCommand(CopyToClipboard(barcode))
            }
            is Duplicate -> {
                viewModelScope.launch { timestampUpdateCoroutine(barcode) }
            }
            is RenameOption -> {
                sendCommand(RouteRenameDialog(barcode))
            }
            is MenuOptionBarcode -> {
                sendCommand(RouteEditBarcode(barcode))
            }
            is Share -> {
                sendCommand(RouteShareDialog(barcode))
            }
            is SaveToGallery -> {
                // A single save takes the same permission-aware path as a bulk save, with a
                // one-element list.
                saveBarcodes(listOf(barcode))
            }
            is Delete -> {
                sendCommand(RouteDeleteDialog(barcode))
            }
        }
    }

    suspend fun renameBarcode(barcode: Barcode, newName: String) {
        // The new title and the custom-title flag are written together in one update; the function
        // suspends, so callers must run it in a coroutine.
        val barcodeWithNameChange = barcode.copy(title = newName, titleIsCustom = true)
        barcodeRepository.update(barcodeWithNameChange)
    }

    fun saveBarcodes(barcodes: List<Barcode>){
        // The action is built once, so the same action either runs directly or is handed to the
        // permission request.
        val saveAction = DispatchingFunction(0, this, barcodes)
        // Before API 29 the permission has to be granted before saving
        if (Build.VERSION.SDK_INT >= 29) {
            saveAction()
        } else {
            val permission = StoragePermissionNames.writePermission()
            if (PermissionHelper.isPermissionGranted(fileWorker.context, permission)) {
                saveAction()
            }
            else {
                // Without the permission, the save action is passed to the permission request
                // instead of running now.
                permissionRequest.request(DispatchingFunction2(this, 0), saveAction)
            }
        }
    }

    /** Deletes the barcodes selected in the list, in one transaction. */
    fun deleteBarcodes(barcodes: List<Barcode>) {
        viewModelScope.launch {
            barcodeRepository.delete(barcodes)
            // The event is emitted only after the repository delete returns; if the delete throws,
            // nothing is emitted.
            deleteChannel.emit(Unit)
        }
    }

    /**
     * A single delete goes through the list version, so it emits the same one event.
     */
    fun deleteBarcode(barcode: Barcode) = deleteBarcodes(listOf(barcode))

}
