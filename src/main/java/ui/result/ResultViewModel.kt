/*
 * Holds the result screen's state for one barcode and its style, as state flows, shared event
 * flows and single-slot channels. At construction it reads the barcode by id and resolves the
 * style by id. It combines the two into barcodeState and styleState, keeps the previous barcode in
 * savedBarcodeState, and runs the preview loader after each update. The derived barcode and style
 * flows both start from barcodeState. It also forwards ad commands for the result layout and asks
 * the ad registry to show that layout.
 */
package ui.result

import analytics.eventLog
import analytics.firebaseLog
import app.gallery.ImageSaver as FileWorker
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import barcode.Barcode
import repository.BarcodeRepository
import repository.BarcodeRepository as BarcodeRepositoryImpl
import app.scanner3.SaveBitmapCoroutine
import ads.AdLayoutType
import ads.AdRegistry
import app.barcode.render.BarcodeBitmapRenderer as GenerateBarcodeBitmapUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.PermissionRequest
import barcode.style.BarcodeStyle
import barcode.style.BarcodeStylePreset as CustomBarcodeStyle
import repository.BarcodeStyleRepository
import repository.BarcodeStyleRepository as BarcodeStyleRepositoryImpl
import app.barcode.screen.CommandViewModel
import storage.BarcodeSaver as ImageRepository
import ui.result.FlowCollectorWrapper as BarcodeUpdateFlow

class ResultViewModel(
    val fileWorker: FileWorker,
    val permissionRequest: PermissionRequest,
    val barcodeRepository: BarcodeRepository,
    barcodeStyleRepository: BarcodeStyleRepository,
    val imageRepository: ImageRepository,
    val generateBarcodeBitmapUtils: GenerateBarcodeBitmapUtils,
    barcodeId: Long,
    styleId: Long
) : CommandViewModel() {

    val barcodeState = MutableStateFlow<Barcode?>(null)
    val barcodeStateFlow = barcodeState.filterNotNull()

    /**
     * Holds the barcode that barcodeState had just before the latest combined emission. It stays
     * null after the first emission, because barcodeState starts null.
     */
    val savedBarcodeState = MutableStateFlow<Barcode?>(null)

    val styleState = MutableStateFlow<BarcodeStyle?>(null)

    private val permissionEvents = MutableSharedFlow<Any>()
    val permissionEventsFlow = permissionEvents.asSharedFlow()
    // The screen closes on this event (after a delete).
    val closeEvent = permissionEvents
    val deletedEvent = MutableSharedFlow<Unit>()
    val imageSavedEvent = MutableSharedFlow<Unit>()

    val imagePath = MutableStateFlow<String?>(null)
    val imagePathFlow = imagePath.filterNotNull()

    val bitmapError = MutableSharedFlow<Unit>()

    val generatedBitmap = MutableStateFlow<Bitmap?>(null)
    val generatedBitmapFlow = generatedBitmap.filterNotNull()

    // The generated code is the image that is shared.
    val shareBitmap = generatedBitmap
    val shareBitmapFlow = shareBitmap.filterNotNull()

    private val eventSource = MutableSharedFlow<Any>()
    val eventFlow = eventSource.asSharedFlow()
    val loadRequests = Channel<Unit>(1)
    val loadRequestsFlow = loadRequests.receiveAsFlow()

    /**
     * The capacity is 1 and sending uses trySend, so a request sent while another is still waiting
     * is dropped. receiveAsFlow hands each request to a single collector.
     */
    private val refreshRequests = Channel<Barcode>(1)
    val refreshRequestsFlow = refreshRequests.receiveAsFlow()

    private val sharingEvents = MutableSharedFlow<Any>()
    val sharingEventsFlow = sharingEvents.asSharedFlow()

    /**
     * This is a cold flow: each collector starts its own run of BarcodeFlowBlock over the same
     * source, and styleFlow starts another run through barcodeFlow.
     */
    val barcodeFlow = BarcodeTransformFlow(barcodeState.filterNotNull(), this).let { source ->
        flow<Any?> {
            BarcodeFlowBlock(source)(this)
        }
    }

    val styleFlow = flow<Any?> {
        StyleFlowBlock(barcodeFlow, this@ResultViewModel)(this)
    }

    // The command goes to the screen through commandFlow (eventFlow shows the service error toast).
    private val nativeAdHandler = UiEventHandler(2, this, ResultViewModel::class.java, "handleNativeAdCommand", "handleNativeAdCommand(Lads/AdEvent;)V", 4, 0)

    init {
        val barcodeDao = (barcodeRepository as BarcodeRepositoryImpl).database.barcodeDao()
        val barcodes = barcodeDao.getBarcode(barcodeId).filterNotNull()
        val styleRepository = barcodeStyleRepository as BarcodeStyleRepositoryImpl
        val defaultStyle = CustomBarcodeStyle.DEFAULT.style
        // Negative ids are resolved from CustomBarcodeStyle, others are read from the database
        val styleSource: Flow<BarcodeStyle?> = if (styleId == defaultStyle.id) {
            flowOf(defaultStyle)
        } else if (styleId < 0L) {
            flowOf(CustomBarcodeStyle.entries.firstOrNull { it.style.id == styleId }?.style)
        } else {
            styleRepository.database.barcodeStyleDao().getBarcodeStyle(styleId)
        }
        val styles = styleSource.filterNotNull()
        // combine waits until both the barcode and the style have emitted, then emits again
        // whenever either one changes. Each value leaving the wrapper starts the preview loader.
        // launchIn stops the collection when viewModelScope is cancelled.
        BarcodeUpdateFlow(combine(barcodes, styles) { barcode, style ->
            ResultCombineLambda(this, 0)(barcode, style)
        }, this)
            .onEach { ResultLoadLambda(this)() }
            .launchIn(viewModelScope)

        // Only commands for unspecified or result layouts reach the screen's command flow.
        AdCommandFilterFlow(
            AdRegistry.commands,
            listOf(
                AdLayoutType.NON_SPECIFIED,
                AdLayoutType.RESULT
            )
        )
            .onEach { nativeAdHandler(it, null) }.launchIn(viewModelScope)

        AdRegistry.show(AdLayoutType.RESULT)
    }

    /**
     * Returns false until a previous barcode has been saved. After that it compares the favorite
     * flags: a saved false and a current true gives true.
     */
    fun isFavoriteChanged(): Boolean {
        return if (savedBarcodeState.value != null) barcodeState.value?.isFavorite != savedBarcodeState.value?.isFavorite
        else false
    }

    fun isNameChanged(): Boolean {
        return if (savedBarcodeState.value != null) barcodeState.value?.title != savedBarcodeState.value?.title
        else false
    }

    /**
     * Does nothing while no barcode is loaded. If an earlier edit request is still waiting, this
     * one is dropped, but the logging still runs.
     */
    fun onEditClick() {
        val barcode = barcodeState.value ?: return
        refreshRequests.trySend(barcode)
        firebaseLog("DetailsEditClick", barcode)
        eventLog("ResultEditClick") { }
    }

    /**
     * Saves the current generated bitmap as sharing.jpeg with the given file on Dispatchers.IO and
     * returns the path. With no bitmap, or a null save result, it returns an empty string, which
     * callers must check for.
     */
    suspend fun createSharingFile(
        file: File
    ): String {
        val bitmap = shareBitmap.value
        var path: String? = null
        if (bitmap != null) {
            path = withContext(Dispatchers.IO) {
                SaveBitmapCoroutine(bitmap, file, "sharing.jpeg", null).invoke(this, null) as String?
            }
        }
        return path ?: ""
    }

}
