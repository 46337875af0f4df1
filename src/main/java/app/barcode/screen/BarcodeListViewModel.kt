package app.barcode.screen

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import barcode.Barcode
import com.google.mlkit.vision.barcode.common.Barcode as ScannedCode
import com.google.mlkit.vision.common.InputImage
import app.barcode.render.BarcodeBitmapRenderer as GenerateBarcodeBitmapUtils
import app.barcode.db.BarcodeDao2 as BarcodeStyleRepository
import app.barcode.text.searchableText
import repository.BarcodeRepository
import com.zenrolio.barcodeplus.helper.ads.nativead.NativeAdController
import com.zenrolio.barcodeplus.helper.ads.nativead.NativeAdPlacement
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import ads.AdLayoutType
import ads.AdRegistry
import app.ads.NativeAdEvent
import app.barcode.menu.ActionEventHandler
import ui.result.AdCommandFilterFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * Drives the barcode list: sorting, search filtering, selection and one-off UI events, all exposed
 * as flows.
 */
class BarcodeListViewModel(
    barcodeRepository: BarcodeRepository,
    barcodeStyleRepository: BarcodeStyleRepository,
    generateBarcodeBitmapUtils: GenerateBarcodeBitmapUtils,
) : ViewModel() {
    private val barcodeRepository = barcodeRepository
    private val barcodeStyleRepository = barcodeStyleRepository
    val generateBarcodeBitmapUtils = generateBarcodeBitmapUtils

    // All stored barcodes, replaying the latest list to new collectors
    val barcodes: SharedFlow<List<Barcode>> = barcodeRepository.database.barcodeDao().getAll()
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * Newest first, because higher ids sort ahead. For example, ids 3, 1, 2 become 3, 2, 1.
     */
    val sortedBarcodes: Flow<List<Barcode>> = barcodes.map { list -> list.sortedByDescending { it.id } }

    val isListEmpty: Flow<Boolean> = sortedBarcodes.map { it.isEmpty() }

    private val searchFilterState = MutableStateFlow("")

    /**
     * Capacity 1, so repeated refresh requests collapse into one pending event and trySend drops
     * the rest.
     */
    private val listRefreshChannel = Channel<Unit>(1)
    val listRefreshEvents: Flow<Unit> = listRefreshChannel.receiveAsFlow()

    /**
     * The filter value is read again inside filterBySearchQuery. Combining with it makes every
     * filter change re-run the filtering.
     */
    val filteredBarcodes: Flow<List<Barcode>> = combine(sortedBarcodes, searchFilterState) { list, _ ->
        filterBySearchQuery(list)
    }

    val isFilteredListEmpty: Flow<Boolean> = filteredBarcodes.map { it.isEmpty() }

    private val selectedIdsState = MutableStateFlow<List<Long>>(emptyList())

    /**
     * Recomputed when either the ids or the stored list change, so deleted barcodes fall out of
     * the selection.
     */
    val selectedBarcodes: Flow<List<Barcode>> = combine(selectedIdsState, sortedBarcodes) { ids, _ ->
        findBarcodesByIds(ids)
    }

    val selectedCount: Flow<Int> = selectedIdsState.transform { emit(it.size) }

    private val openedBarcodeState = MutableStateFlow<Barcode?>(null)
    val openedBarcode: StateFlow<Barcode?> = openedBarcodeState.asStateFlow()

    /**
     * No replay here, so an event emitted while nothing collects is lost.
     */
    private val shareEventsFlow = MutableSharedFlow<Unit>()
    val shareEvents: SharedFlow<Unit> = shareEventsFlow

    private val deleteEventsFlow = MutableSharedFlow<Unit>()
    val deleteEvents: SharedFlow<Unit> = deleteEventsFlow

    private val messagesFlow = MutableSharedFlow<Int>()
    val messages: SharedFlow<Int> = messagesFlow.asSharedFlow()

    private val selectionModeState = MutableStateFlow(false)
    val selectionMode: StateFlow<Boolean> = selectionModeState

    private val searchModeState = MutableStateFlow(false)
    val isSearchMode: StateFlow<Boolean> = searchModeState

    private val deleteEnabledState = MutableStateFlow(false)
    val deleteEnabled: StateFlow<Boolean> = deleteEnabledState

    private val scrollToTopEventsFlow = MutableSharedFlow<Unit>()
    val scrollToTopEvents: SharedFlow<Unit> = scrollToTopEventsFlow

    private val selectAllButtonStateFlow = MutableStateFlow(ListState.SELECT_ALL)
    val selectAllButtonState: StateFlow<ListState> = selectAllButtonStateFlow

    /** A picked image that could not be read. */
    val imageLoadErrors = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** A picked image in which no code was found. */
    val imageScanFailures = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The first code found in a picked image, with the image it was found in. */
    val imageScanResults = MutableSharedFlow<Pair<Bitmap?, ScannedCode>>(extraBufferCapacity = 1)

    /** Select all and deselect all from the selection bar's menu. */
    val selectionEvents = MutableSharedFlow<ListState>()

    /** The list's native ad: ActionEventHandler kind 4 shows the one the ad registry hands over. */
    val nativeAds = ListNativeAd()

    /** The list's native ad once there is one (HistoryAllItemFragment puts it in its rows). */
    val searchEventsFlow: Flow<NativeAdInfo> = nativeAds.ad.filterNotNull()

    private var selectionState = FeatureState.DISABLED
    private var deleteState = FeatureState.DISABLED

    init {
        // Only commands for these two placements trigger a list refresh.
        val placements = listOf(NativeAdPlacement.NON_SPECIFIED, NativeAdPlacement.LIST_ITEM)
        NativeAdController.commands
            .filter { it.placement in placements }
            .onEach(::handleNativeAdCommand)
            .launchIn(viewModelScope)
        selectionEvents.onEach(::applySelectionEvent).launchIn(viewModelScope)
        AdCommandFilterFlow(AdRegistry.commands, listOf(AdLayoutType.NON_SPECIFIED, AdLayoutType.LIST_ITEM))
            .map(NativeAdEvent::of)
            .onEach(ActionEventHandler(4, this))
            .launchIn(viewModelScope)
        AdRegistry.show(AdLayoutType.LIST_ITEM)
    }

    /** Holds the ad shown in the list's rows. */
    class ListNativeAd {
        val ad = MutableStateFlow<NativeAdInfo?>(null)

        fun showAd(nativeAd: NativeAdInfo) {
            ad.value = nativeAd
        }
    }

    /**
     * A long press on a code enters selection mode with that code; in selection mode a tap adds or
     * removes a code.
     */
    fun toggleSelection(id: Long) {
        val ids = selectedIdsState.value
        updateSelection(if (id in ids) ids - id else ids + id)
        if (!selectionModeState.value) {
            setSelectionMode(true)
        }
    }

    /** The list's own selection becomes the screen's; a non-empty one enters selection mode. */
    fun selectOnly(ids: List<Long>) {
        if (ids == selectedIdsState.value) return
        updateSelection(ids)
        if (ids.isNotEmpty() && !selectionModeState.value) {
            setSelectionMode(true)
        }
    }

    private suspend fun applySelectionEvent(state: ListState) {
        updateSelection(if (state == ListState.SELECT_ALL) filteredBarcodes.first().map { it.id } else emptyList())
    }

    /** The menu offers deselect all once every shown code is selected, select all before that. */
    private fun updateSelection(ids: List<Long>) {
        selectedIdsState.value = ids
        viewModelScope.launch {
            val shown = filteredBarcodes.first()
            val allSelected = shown.isNotEmpty() && shown.all { it.id in ids }
            selectAllButtonStateFlow.value = if (allSelected) ListState.DESELECT_ALL else ListState.SELECT_ALL
        }
    }

    // Picks the stored barcodes whose ids are in the given list
    private suspend fun findBarcodesByIds(ids: List<Long>): List<Barcode> {
        // The result keeps the stored order rather than newest-first. An empty id list gives an
        // empty result.
        return barcodes.first().filter { it.id in ids }
    }

    // Keeps the barcodes whose text contains the current filter, ignoring case
    private suspend fun filterBySearchQuery(list: List<Barcode>): List<Barcode> {
        // Matching ignores case, and a blank filter keeps the whole list.
        return list.filter { it.searchableText().contains(searchFilterState.first(), ignoreCase = true) }
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionState = if (enabled) {
            FeatureState.ENABLED
        } else {
            FeatureState.DISABLED
        }

        viewModelScope.launch {
            selectionModeState.emit(enabled)
        }
        // Leaving selection mode drops the selection.
        if (!enabled) {
            updateSelection(emptyList())
        }

        // Entering or leaving selection mode always clears the search filter.
        searchBarcodes(filter = "")
    }


    /**
     * Leaving search mode clears the filter, so the whole list shows again.
     */
    fun setSearchMode(enabled: Boolean) {
        searchModeState.value = enabled
        if (!enabled) {
            searchBarcodes(filter = "")
        }
    }

    /**
     * Called before another screen opens: the main screen comes back out of search and selection.
     */
    fun resetModes() {
        setSearchMode(false)
        if (selectionModeState.value) {
            setSelectionMode(false)
        }
    }

    fun updateDeleteEnabled(isEnabled: Boolean) {
        val newDeleteState = if (isEnabled) {
            FeatureState.ENABLED
        } else {
            FeatureState.DISABLED
        }

        // Emits only on an actual change, so repeated calls with the same value do nothing.
        if (deleteState != newDeleteState) {
            deleteState = newDeleteState
            viewModelScope.launch {
                deleteEnabledState.emit(isEnabled)
            }
        }
    }

    /**
     * After this, collectors of listRefreshEvents complete and later refresh requests are dropped
     * without error.
     */
    fun release() {
        listRefreshChannel.close()
        NativeAdController.release(NativeAdPlacement.LIST_ITEM)
    }

    /**
     * Several codes in one image: the first one found is the one saved and shown, with the image
     * cropped to it (BarcodeCropCollector).
     */
    fun onImageScanned(image: InputImage, barcodes: List<ScannedCode>) {
        viewModelScope.launch { BarcodeCropCollector(barcodes, image, this@BarcodeListViewModel) }
    }

    fun onImageScanFailed() {
        imageScanFailures.tryEmit(Unit)
    }

    fun searchBarcodes(filter: String) {
        viewModelScope.launch {
            searchFilterState.emit(filter)
        }
    }

    /**
     * The command itself is ignored; any matching command just requests a refresh.
     */
    private fun handleNativeAdCommand(command: NativeAdController.Command) {
        listRefreshChannel.trySend(Unit)
    }
}
