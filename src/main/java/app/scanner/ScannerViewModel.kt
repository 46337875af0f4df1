package app.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.util.Size
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.convert.toScannedBarcode
import app.barcode.render.BarcodeBitmapRenderer
import app.dispatch2.BarcodeScannerHolder
import barcode.style.BarcodeStylePreset
import app.events.ScanEvents
import app.scanner3.ScannerSettings
import app.settings.PremiumGate
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import database.AppDatabaseHolder
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import repository.BarcodeRepository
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
    val generateBarcodeBitmapUtils: BarcodeBitmapRenderer,
    /** For the scan image file and a picked image. */
    val applicationContext: Context
) : ViewModel() {

    /** The history store the scanned codes are saved to. */
    val barcodeScanner = BarcodeRepository(AppDatabaseHolder.database)

    val savedBatchCount = savedStateHelper.savedStateHandle.getStateFlow("KEY_SAVED_BATCH_SCAN_CODES_COUNT", 0)

    var state = ScanState.STOPPED
    val previewBounds = RectF()
    val previewSize = Size(100, 100)

    var scanCount = 0
    var frameProcessor: Job? = null

    /**
     * replay = 1 hands a late collector the latest value; extraBufferCapacity = 5 lets up to 5
     * values queue before emit suspends.
     */
    val scannedCodesFlow = MutableSharedFlow<Barcode>(
        replay = 1,
        extraBufferCapacity = 5
    )
    val scannedCodes = scannedCodesFlow.asSharedFlow()

    /**
     * DROP_OLDEST means emit never suspends: a slow collector loses older bitmaps and keeps the
     * newest.
     */
    val bitmapFlow = MutableSharedFlow<ScanEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val bitmaps = bitmapFlow.asSharedFlow()

    val codeCache = flow<Any?> { emitLastBitmap(savedStateHelper) }

    // True while the batch is empty.
    val batchCount = flow { savedBatchCount.collect(InvertingCollector(this)) }

    var batchScanSetting: Boolean by BatchToggleObserver(ScannerSettings.instance.batchScanningEnabled2, this)

    // The names the scanner screen reads.
    val batchCountFlow get() = savedBatchCount
    val badgeLabelFlow get() = savedBatchCount
    val lastBitmapFlow get() = codeCache
    val batchCodesFlow get() = bitmaps

    /** Codes found in a picked image, and a signal when it holds none or cannot be read. */
    val imageCodesFlow = MutableSharedFlow<List<Barcode>>(extraBufferCapacity = 1)
    val noCodeFoundFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * The batch switch asks here first: batch scanning is a premium feature, so turning it on
     * without premium is refused and the switch goes back. Turning it off is always accepted.
     */
    fun changeBatchScanEnabled(enabled: Boolean): Boolean {
        if (enabled && !isPremium()) return false
        batchScanSetting = enabled
        return true
    }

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
                val barcodeId = createScannedBarcodeAsync(barcode)
                savedStateHelper.savedCodes[rawValue] = barcodeId
                savedStateHelper.savedStateHandle[SavedCodesState.KEY_SAVED_CODES_MAP] = savedStateHelper.savedCodes
                // The saved count is the map size after insertion, so the third distinct code
                // stores 3.
                savedStateHelper.savedStateHandle[SavedCodesState.KEY_SAVED_BATCH_SCAN_CODES_COUNT] = savedStateHelper.savedCodes.size
                val renderedBarcode = barcode.toScannedBarcode()
                val style = BarcodeStylePreset.DEFAULT.style
                // If rendering yields null, the code stays counted but no bitmap is saved or
                // emitted.
                generateBarcodeBitmapUtils.render(renderedBarcode, style, 0.2f)?.also {
                    savedStateHelper.savedStateHandle[SavedCodesState.KEY_SAVED_LAST_BITMAP] = it
                    bitmapFlow.emit(NewCodeScannedEvent(it))
                }
            }
        }
    }

    /** Back from the batch result: the batch is the codes of these ids, as stored. */
    fun autoScanBarcodesByIds(ids: List<Long>) {
        viewModelScope.launch(Dispatchers.IO) { loadBarcodes(ids, this@ScannerViewModel) }
    }

    fun getBarcodeIds(): List<Long> {
        return savedStateHelper.savedCodes.values.toList()
    }

    fun onBarcodeDetected(barcode: Barcode) {
        ScanEvents.barcodeScanned.tryEmit(Unit)
        // The state is set before the job launches, so it reads STOPPED while the job runs.
        state = ScanState.STOPPED
        viewModelScope.launch { emitBarcode(barcode, this@ScannerViewModel) }
    }

    /** Saves the code to the history and returns its row id. */
    suspend fun createScannedBarcodeAsync(barcode: Barcode): Long =
        withContext(Dispatchers.IO) { convertBarcode(barcode, this@ScannerViewModel) }

    /** The scan image is kept as one JPEG in the cache, each scan replacing the last. */
    suspend fun saveBitmapToFile(bitmap: Bitmap): Boolean = withContext(Dispatchers.IO) {
        FileOutputStream(File(applicationContext.cacheDir.path + "/temp.jpeg")).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
    }

    /**
     * Scans a picked image: the codes go to imageCodesFlow; an unreadable image or one without
     * a code sends noCodeFoundFlow. The scanner is closed on every path.
     */
    fun scanImage(uri: Uri) {
        viewModelScope.launch {
            val image = try {
                withContext(Dispatchers.IO) { InputImage.fromFilePath(applicationContext, uri) }
            } catch (e: Throwable) {
                noCodeFoundFlow.emit(Unit)
                return@launch
            }
            val holder = BarcodeScannerHolder()
            val barcodes = try {
                holder.prepare()
                holder.barcodeScanner?.let { scanner ->
                    withContext(Dispatchers.Default) {
                        suspendCancellableCoroutine<List<Barcode>> { continuation ->
                            scanner.process(image)
                                .addOnSuccessListener { continuation.resume(it) }
                                .addOnFailureListener { continuation.resume(emptyList()) }
                        }
                    }
                }.orEmpty()
            } finally {
                holder.close()
            }
            if (barcodes.isEmpty()) noCodeFoundFlow.emit(Unit) else imageCodesFlow.emit(barcodes)
        }
    }

    companion object {
        /** Premium: a purchase, Pro or the unlock flag. */
        @JvmStatic
        fun isPremium(): Boolean = PremiumGate.isPremium()
    }
}
