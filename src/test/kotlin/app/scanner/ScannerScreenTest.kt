package app.scanner

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import database.AppDatabaseHolder
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import repository.BarcodeRepository
import standin.camera.StandInCamera

/** The scanner screen with the stand-in camera filming code images made with ZXing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerScreenTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var controller: ActivityController<ScannerActivity>
    private val activity get() = controller.get()
    private val repository get() = BarcodeRepository(AppDatabaseHolder.database)

    @Before
    fun setUp() {
        AppDatabaseHolder.init(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        StandInCamera.imageFile = null
        ScannerViewModel.isPremium = { false }
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AppDatabaseHolder.database.close()
    }

    private fun film(name: String, bitmap: android.graphics.Bitmap): File =
        ScanTestImages.write(bitmap, folder.newFile(name)).also { StandInCamera.imageFile = it }

    private fun open() {
        controller = Robolectric.buildActivity(ScannerActivity::class.java).setup()
    }

    /** Runs the main looper and lets the camera and database threads work until [done]. */
    private fun waitFor(seconds: Long = 15, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    private fun stored() = runBlocking { repository.getBarcodesByIds((1L..50L).toList()) }

    private fun nextStarted(): Intent? = shadowOf(activity).peekNextStartedActivity()

    @Test
    fun singleScanSavesCodeAndOpensResult() {
        film("qr.png", ScanTestImages.qr("https://example.org/one"))
        open()
        assertTrue(waitFor { nextStarted() != null })
        val result = shadowOf(activity).nextStartedActivity
        assertEquals("com.zenrolio.barcodeplus.ui.screen.result.ResultActivity", result.component!!.className)
        val saved = stored().single()
        assertEquals("https://example.org/one", saved.rawValue)
        assertEquals(saved.id, result.getLongExtra("BARCODE_RESULT", -1))
        // The scanner leaves the back stack for the result.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ean13IsSavedAsProduct() {
        film("ean.png", ScanTestImages.ean13("4006381333931"))
        open()
        assertTrue(waitFor { stored().isNotEmpty() })
        val saved = stored().single()
        assertEquals("4006381333931", saved.rawValue)
        assertEquals(barcode.BarcodeType.PRODUCT, saved.valueType)
    }

    @Test
    fun torchAndZoomReachTheCamera() {
        film("qr.png", ScanTestImages.blank(400, 400))
        open()
        assertTrue(waitFor { activity.cameraScanner.camera != null })
        val camera = activity.cameraScanner.camera as StandInCamera
        activity.binding.torch.performClick()
        assertTrue(waitFor { activity.cameraScanner.torchEnabledState.value })
        assertTrue(camera.torchOn)
        activity.binding.torch.performClick()
        assertTrue(waitFor { !activity.cameraScanner.torchEnabledState.value })
        activity.binding.zoom.progress = 40
        assertTrue(waitFor { camera.cameraInfo.zoomState.value?.linearZoom == 0.4f })
    }

    @Test
    fun batchModeCollectsCodesAndOpensBatchResult() {
        ScannerViewModel.isPremium = { true }
        film("first.png", ScanTestImages.qr("batch one"))
        open()
        activity.binding.batchSwitchView.performClick()
        assertTrue(activity.viewModel.batchScanSetting)
        assertTrue(waitFor { activity.viewModel.getBarcodeIds().size == 1 })
        // The same code again is not saved twice; a new one joins the batch.
        film("second.png", ScanTestImages.ean13("4006381333931"))
        assertTrue(waitFor { activity.viewModel.getBarcodeIds().size == 2 })
        assertEquals(listOf("batch one", "4006381333931"), stored().map { it.rawValue })
        assertTrue(activity.binding.batchPreview.isShown)
        // No single result opened while batching.
        assertEquals(null, nextStarted())

        activity.binding.batchPreview.performClick()
        val batch = shadowOf(activity).nextStartedActivity
        assertEquals(ScannerActivity.BATCH_RESULT_ACTIVITY, batch.component!!.className)
        assertArrayEquals(activity.viewModel.getBarcodeIds().toLongArray(), batch.getLongArrayExtra("BARCODE_IDS_RESULT"))

        // Back from the batch result with one code left, the batch is that code.
        val kept = activity.viewModel.getBarcodeIds().first()
        StandInCamera.imageFile = null
        controller.pause().stop()
        controller.newIntent(Intent().putExtra("BARCODE_IDS_RESULT", longArrayOf(kept)))
        controller.restart().start().resume()
        assertTrue(waitFor { activity.viewModel.getBarcodeIds() == listOf(kept) })
    }

    @Test
    fun batchSwitchStaysOffWithoutPremium() {
        open()
        activity.binding.batchSwitchView.performClick()
        assertFalse(activity.viewModel.batchScanSetting)
    }

    @Test
    fun galleryImageIsDecodedAndSaved() {
        open()
        val image = ScanTestImages.write(ScanTestImages.qr("from the gallery"), folder.newFile("picked.png"))
        activity.viewModel.scanImage(Uri.fromFile(image))
        assertTrue(waitFor { nextStarted() != null })
        assertEquals("from the gallery", stored().single().rawValue)
    }

    @Test
    fun imageWithoutCodeSaysNothingFound() {
        open()
        val image = ScanTestImages.write(ScanTestImages.blank(300, 300), folder.newFile("blank.png"))
        activity.viewModel.scanImage(Uri.fromFile(image))
        assertTrue(waitFor { ShadowToast.getLatestToast() != null })
        assertEquals("No code found in this image", ShadowToast.getTextOfLatestToast())
        assertTrue(stored().isEmpty())
        assertNotNull(activity)
    }
}
