/*
 * Runs the camera barcode scanner screen. CameraScanner is started in onResume and closed in
 * onPause. Each analysed frame is queued in cameraFrames and handled one at a time by
 * scanResultCoroutine. The view model's flows drive the rest of the screen. A single code crops
 * the preview, stops the camera and opens the result screen after an animation. Batch state shows
 * a preview that leads to the batch result screen. A picked gallery image is scanned and, if it
 * holds codes, its first code is opened. All collectors run in lifecycleScope and are set up once
 * in onCreate.
 */
package com.zenrolio.barcodeplus.ui.screen.scanner

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.util.Size
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.barcode.screen.AdsActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.extensions.doOnApplyWindowInsets
import app.main.AdsState
import app.scanner.OpenResultAction
import app.scanner.ScannerViewModel
import app.scanner.ScannerViewModelFactory
import app.scanner.scanResultCoroutine
import app.scanner4.CameraScanner
import app.scanner3.Feedback
import app.scanner3.ScannerSettings
import barcode.style.BarcodeStylePreset
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultActivity
import com.zenrolio.barcodeplus.databinding.ActivityScannerBinding
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.zenrolio.barcodeplus.ui.view.preview.BatchScanPreview
import ui.result.UiEventHandler
import viewbinding.viewBinding

class ScannerActivity : AdsActivity() {

    private var scanning = false

    /**
     * The factory is given the launching intent's extras.
     */
    val viewModel by viewModels<ScannerViewModel> { ScannerViewModelFactory(applicationContext, this, intent.extras) }

    /**
     * The binding is made from the first child of the content view, so it can only be used after
     * setContentView.
     */
    val binding: ActivityScannerBinding by viewBinding { ActivityScannerBinding.bind(it.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }

    /**
     * Created on first use, which is after the layout is set, because it needs binding.root.
     */
    val cameraScanner by lazy {
        CameraScanner(this, this, binding.root)
    }

    /**
     * The codes of each analysed frame with the frame-to-preview matrix. They are handled one
     * frame after the other; frames that come while the buffer is full drop the oldest.
     */
    private val cameraFrames = MutableSharedFlow<Pair<List<Barcode>?, Matrix>>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The gallery picker; a picked image is scanned by the view model. Its intent carries
     * allow_start_activity, as the app's other intents to other apps do, to pass the base's gate.
     */
    private val pickImage = registerForActivityResult(object : ActivityResultContracts.GetContent() {
        override fun createIntent(context: Context, input: String) =
            super.createIntent(context, input).putExtra(AdsState.EXTRA_ALLOW_START_ACTIVITY, true)
    }) { uri ->
        uri?.let(viewModel::scanImage)
    }

    private val fileSaver by lazy {
        AndroidFileSaver(
            context = this,
            scope = lifecycleScope,
            fileNameProvider = ScannerFileNameProvider()
        )
    }

    /**
     * Back, whether from the system or from the back button, closes the screen.
     */
    private val backPressedCallback = onBackPressedDispatcher.addCallback(this) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner)

        with(WindowInsetsControllerCompat(window, binding.root)) {
            // False asks for light status and navigation bar icons, to suit the dark scanner
            // overlay.
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        binding.root.doOnApplyWindowInsets { windowInsets, view ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the side insets are padded, so the content stays behind the top and bottom
            // system bars.
            view.updatePadding(left = insets.left, right = insets.right)
        }

        // The scan area is set only once poiRect has been laid out, and it is measured against the
        // root view's size.
        binding.scannerArea.doOnLayout {
            val imageSize = Size(binding.root.width, binding.root.height)
            cameraScanner.setScanArea(binding.scannerArea.poiRect, imageSize)
        }

        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.torch.setOnClickListener {
            // The new torch state is the opposite of the scanner's current state.
            cameraScanner.setTorch(!cameraScanner.torchEnabledState.value)
        }
        // With a maximum of 100, progress is passed straight through as a zoom percent.
        binding.zoom.max = 100
        binding.zoom.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                cameraScanner.setZoomPercent(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })
        binding.nextScreen.setOnClickListener {
            finish()
        }
        binding.gallery.setOnClickListener {
            pickImage.launch("image/*")
        }
        binding.imageContainer.clipToOutline = true
        // The saved value is restored before the listener is set, so it goes through the default
        // filter and does not call changeBatchScanEnabled.
        binding.batchSwitchView.setChecked(viewModel.batchScanSetting)
        // The view model's Boolean result decides whether a user's change stays or is reverted.
        binding.batchSwitchView.setOnCheckedListener(viewModel::changeBatchScanEnabled)
        binding.batchPreview.setOnClickListener {
            openBatchResult()
        }

        if (ScannerSettings.instance.keepScreenOnEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // init observers
        viewModel.batchCountFlow
            .onEach { batchCount ->
                binding.batchPreview.isVisible = batchCount > 0
            }
            .launchIn(lifecycleScope)

        // onEach suspends, so a second code waits until the handling of the previous one has
        // returned.
        viewModel.scannedCodesFlow
            .onEach(::onSingleCodeScanned)
            .launchIn(lifecycleScope)

        viewModel.lastBitmapFlow
            .onEach { UiEventHandler(2, binding.batchPreview, BatchScanPreview::class.java, "restoreLastBitmap", "restoreLastBitmap(Landroid/graphics/Bitmap;)V", 4, 5)(it, null) }
            .launchIn(lifecycleScope)

        viewModel.badgeLabelFlow
            .onEach { UiEventHandler(2, binding.batchPreview, BatchScanPreview::class.java, "setBadgeLabel", "setBadgeLabel(I)V", 4, 6)(it, null) }
            .launchIn(lifecycleScope)

        viewModel.batchCodesFlow
            .onEach { UiEventHandler(2, this, ScannerActivity::class.java, "onBatchScannedCodes", "onBatchScannedCodes(Lapp/scanner/ScanEvent;)V", 4, 7)(it, null) }
            .launchIn(lifecycleScope)

        // The frames are handled one at a time. tryEmit in onResume never suspends; when the
        // 8-slot buffer is full, the oldest frame is dropped.
        cameraFrames
            .onEach { frame -> scanResultCoroutine(this, frame) }
            .launchIn(lifecycleScope)

        viewModel.imageCodesFlow
            .onEach(::onImageCodesScanned)
            .launchIn(lifecycleScope)

        viewModel.noCodeFoundFlow
            .onEach { Toast.makeText(this, R.string.scanner_no_code_found, Toast.LENGTH_LONG).show() }
            .launchIn(lifecycleScope)

        initializeAds()
    }

    /** The batch result screen gets the ids of the batch's codes. */
    private fun openBatchResult() {
        val intent = Intent(this, BatchScanResultActivity::class.java)
        // onNewIntent reads the same key.
        intent.putExtra("BARCODE_IDS_RESULT", viewModel.getBarcodeIds().toLongArray())
        startActivity(intent)
    }

    /** A code from a picked image is saved to the history and its result screen opened. */
    private suspend fun onImageCodesScanned(codes: List<Barcode>) {
        // Only the first code is used, even when the image holds several.
        val id = viewModel.createScannedBarcodeAsync(codes.first())
        Feedback.playFeedback()
        OpenResultAction(this, id, BarcodeStylePreset.DEFAULT.style.id).invoke()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.extras?.let { bundle ->
            if (bundle.containsKey("BARCODE_IDS_RESULT")) {
                // A missing key or a null array leaves the view model untouched.
                val codeIds = bundle.getLongArray("BARCODE_IDS_RESULT")?.toList()
                if (codeIds != null) {
                    viewModel.autoScanBarcodesByIds(ids = codeIds)
                }
            }
        }
    }

    override fun onPause() {
        // The torch button is reset to its off look each time the screen pauses.
        binding.torch.apply {
            setImageResource(R.drawable.ic_scanner_torch_off)
            setBackgroundResource(R.drawable.bg_overlay_dark)
        }
        // The scanner is closed only while it has a camera. The single-code handler may already
        // have closed it.
        if (cameraScanner.camera != null) {
            cameraScanner.close()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The zoom is reset on each resume. If the progress was elsewhere, the listener calls
        // setZoomPercent(0).
        binding.zoom.progress = 0
        cameraScanner.startScanning(
            onScanStarted = {
                scanning = true
            },
            onCodeScanned = { barcodes: List<Barcode>, matrix: Matrix ->
                cameraFrames.tryEmit(barcodes to matrix)
            },
        )
    }

    /**
     * Called when a single code is scanned.
     **/
    private suspend fun onSingleCodeScanned(code: Barcode) {
        // Once the camera is closed, by onPause or by an earlier code at the close below, any
        // queued codes are ignored here.
        if (cameraScanner.camera == null) {
            return
        }
        val viewPortRect = binding.scannerArea.poiRect

        // The preview is cropped to the scan area. If the rect has a negative origin or no size,
        // or the preview has no bitmap, nothing further happens.
        val bitmap = cameraScanner.previewView.bitmap?.run {
            if (
                viewPortRect.left < 0 || viewPortRect.top < 0
                || viewPortRect.width() <= 0 || viewPortRect.height() <= 0
            ) {
                return
            }
            Bitmap.createBitmap(
                /* source = */ this,
                /* x = */ viewPortRect.left,
                /* y = */ viewPortRect.top,
                /* width = */ viewPortRect.width(),
                /* height = */ viewPortRect.height(),
            )
        }

        if (bitmap == null) {
            return
        }

        // Closing the camera stops new frames, so only this code leads to a result screen.
        cameraScanner.close()

        viewModel.saveBitmapToFile(
            bitmap = bitmap,
        )

        // The bitmap is recycled as soon as the save call returns, so the save must be done with
        // its pixels by then.
        bitmap.recycle()

        val id = viewModel.createScannedBarcodeAsync(code)
        val style = BarcodeStylePreset.DEFAULT.style
        Feedback.playFeedback()
        // The result screen opens when this 800 ms animation ends, the same length as the frame
        // shrink below.
        binding.scannerArea.animateScanner(false, 800L) {
            OpenResultAction(this, id, style.id).invoke()
        }

        val sieveView = binding.sieveView
        val frameRect = sieveView.frameRect
        // The original edges are captured so that each animation step insets from them and not
        // from the already shrunk rect. Half the width is used on both axes. For example, a
        // 400×400 frame at (100,200) becomes (200,300,400,500) at 0.5 and collapses to the point
        // (300,400) at 1.
        val halfWidth = frameRect.width() / 2
        val left = frameRect.left
        val top = frameRect.top
        val right = frameRect.right
        val bottom = frameRect.bottom

        // shrink the frame towards its center
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                val inset = halfWidth * (animator.animatedValue as Float)
                sieveView.frameRect.set(left + inset, top + inset, right - inset, bottom - inset)
                sieveView.invalidate()
            }
            interpolator = AccelerateInterpolator()
            duration = 800L
            start()
        }
        // The outer ring is switched on right away, while the shrink is still running.
        sieveView.hasOuterRing = true
    }

    companion object {
        const val BATCH_RESULT_ACTIVITY = "com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultActivity"
    }
}
