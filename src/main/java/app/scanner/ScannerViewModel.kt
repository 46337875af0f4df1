package app.scanner

import android.graphics.RectF
import android.util.Size
import android.util.TypedValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analysis.BarcodeAnalyzer
import app.barcode.convert.BarcodeConverter
import app.barcode.design.BarcodeUtils
import app.barcode.render.BarcodeBitmapJob
import app.barcode.render.BarcodeBitmapRenderer
import app.config.DefaultScanConfig
import app.events.ScanEvents
import app.scanner3.ScannerSettings
import barcode.style.BarcodeStylePreset
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tracks codes scanned in one batch, keyed by raw value, so the same code is saved only once.
 */
class ScannerViewModel(
    val savedStateHelper: SavedCodesState,
    val generateBarcodeBitmapUtils: BarcodeBitmapRenderer
) : ViewModel() {

    val savedBatchCount = savedStateHelper.savedStateHandle.c(0, "KEY_SAVED_BATCH_SCAN_CODES_COUNT")

    var state = ScanState.STOPPED
    val previewBounds = RectF()
    val previewSize = Size(100, 100)

    var scanCount = 0
    var frameProcessor: Job? = null

    val barcodeAnalyzer = BarcodeAnalyzer(DefaultScanConfig)

    /**
     * replay = 1 hands a late collector the latest value; extraBufferCapacity = 5 lets up to 5
     * values queue before emit suspends.
     */
    val scannedCodesFlow = MutableSharedFlow<Any>(
        replay = 1,
        extraBufferCapacity = 5
    )
    val scannedCodes = scannedCodesFlow.asSharedFlow()

    /**
     * DROP_OLDEST means emit never suspends: a slow collector loses older bitmaps and keeps the
     * newest.
     */
    val bitmapFlow = MutableSharedFlow<Any>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val bitmaps = bitmapFlow.asSharedFlow()

    val codeCache = flow(LastBitmapEmitter(savedStateHelper, null))

    val batchCount = FlowWrapper(savedBatchCount)

    var isBatchScanEnabled: Boolean by BatchToggleObserver(ScannerSettings.isBatchScanEnabled(), this)

    /**
     * Barcodes with a null rawValue are skipped. A repeat emits CodeAlreadyScanned and skips only
     * that barcode, not the rest of the list.
     */
    suspend fun processBarcodes(barcodes: List<Barcode>) {
        // Wait for the running job before handling the new codes
        frameProcessor?.join()
        barcodes.forEach { barcode ->
            barcode.rawValue?.let { rawValue ->
                if (savedStateHelper.savedCodes.containsKey(rawValue)) {
                    bitmapFlow.emit(CodeAlreadyScanned)
                    return@forEach
                }
                // The id is fetched before the map is updated, so a failure here leaves the map
                // and saved count as they were.
                val barcodeId = (withContext(Dispatchers.IO, BarcodeIdTask(null, this, barcode)) as Number).toLong()
                savedStateHelper.savedCodes[rawValue] = barcodeId
                savedStateHelper.savedStateHandle.e(savedStateHelper.savedCodes, "KEY_SAVED_CODES_MAP")
                // The saved count is the map size after insertion, so the third distinct code
                // stores 3.
                savedStateHelper.savedStateHandle.e(savedStateHelper.savedCodes.size, "KEY_SAVED_BATCH_SCAN_CODES_COUNT")
                val renderedBarcode = BarcodeConverter.toScannedBarcode(barcode)
                val style = BarcodeStylePreset.DEFAULT.style
                val qrSizePx = BarcodeUtils.dimensionToPixels(6.0f, TypedValue.COMPLEX_UNIT_DIP)
                val bitmapRenderJob = BarcodeBitmapJob(
                    renderedBarcode,
                    generateBarcodeBitmapUtils,
                    style,
                    previewSize,
                    0.2f,
                    qrSizePx,
                    null
                )
                // If rendering yields null, the code stays counted but no bitmap is saved or
                // emitted.
                withContext(Dispatchers.Default, bitmapRenderJob)?.also {
                    savedStateHelper.savedStateHandle.e(it, "KEY_SAVED_LAST_BITMAP")
                    bitmapFlow.emit(NewCodeScannedEvent(it))
                }
            }
        }
    }

    fun getBarcodeIds(): List<Long> {
        return savedStateHelper.savedCodes.values.toList()
    }

    fun onBarcodeDetected(barcode: Barcode) {
        ScanEvents.barcodeScanned.tryEmit(Unit)
        // The state is set before the job launches, so it reads STOPPED while the job runs.
        state = ScanState.STOPPED
        viewModelScope.launch(block = BarcodeDetectedJob(null, this, barcode))
    }

    companion object
}
