/*
 * Drives the scanner the way the app opens it: the launch intent starts MainScreenActivity, its
 * menuButton click starts ScannerActivity, and that intent builds the controller. Before open,
 * film writes a generated image and points StandInCamera.imageFile at it; the gallery path instead
 * answers the picker with a file URI. Camera analysis and database writes run off the main thread,
 * so waitFor pumps the main looper until a condition holds or time runs out, and stored reads the
 * saved rows back. tearDown resets imageFile and destroys the scanner, so one test's image and
 * camera do not carry into the next.
 */
package app.scanner

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.history.BarcodeHistoryViewHolder
import app.purchase2.PurchaseManager
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.TestBarcodeScannerApp
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import database.AppDatabaseHolder
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/**
 * The scanner as the app opens it: the launcher's main screen, its scan button, then the scanner
 * with the stand-in camera filming code images made with ZXing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerScreenTest {
    /**
     * Image files live here and are removed after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var main: MainScreenActivity
    private lateinit var controller: ActivityController<ScannerActivity>
    /**
     * Both getters are evaluated on each access. repository wraps the shared
     * AppDatabaseHolder.database each time.
     */
    private val activity get() = controller.get()
    private val repository get() = BarcodeRepository(AppDatabaseHolder.database)

    @After
    fun tearDown() {
        // imageFile is set through the class and outlives a test, so it is cleared here.
        StandInCamera.imageFile = null
        // Only tests that reached open() have a controller; it is taken down in lifecycle order.
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    private fun film(name: String, bitmap: android.graphics.Bitmap): File =
        ScanTestImages.write(bitmap, folder.newFile(name)).also { StandInCamera.imageFile = it }

    /** Launcher -> main screen -> scan button (camera allowed) -> the scanner it starts. */
    private fun open() {
        // Fails the test at once if the app declares no launcher entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        // Granted after the main screen exists but before the click, so the scanner starts with
        // camera access.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.binding.menuButton.performClick()
        // setup() runs create, start and resume on the scanner.
        controller = Robolectric.buildActivity(ScannerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /** Runs the main looper and lets the camera and database threads work until [done]. */
    private fun waitFor(seconds: Long = 15, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        // runCatching turns an exception from done, such as a view not ready yet, into "not yet".
        while (!runCatching(done).getOrDefault(false) && System.currentTimeMillis() < end) {
            // Advances the main looper's clock by 100 ms, then sleeps briefly so the real
            // background threads get time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // This final check runs outside runCatching, so an exception now fails the test.
        return done()
    }

    /**
     * Reads ids 1 to 50. This depends on rows being numbered from 1; for example, one saved code
     * with id 1 gives a one-element list.
     */
    private fun stored() = runBlocking { repository.getBarcodesByIds((1L..50L).toList()) }

    /**
     * peek leaves the intent queued, so a later nextStartedActivity still returns it.
     */
    private fun nextStarted(): Intent? = shadowOf(activity).peekNextStartedActivity()

    /** The gallery button of the scanner, answered with [image] as the picked file. */
    private fun pickFromGallery(image: File) {
        activity.binding.gallery.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Drops the picker intent so nextStarted later sees only what the scan result starts.
        shadowOf(activity).clearNextStartedActivities()
        // Delivers RESULT_OK with the file URI, as a gallery pick would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    }

    @Test
    fun singleScanSavesCodeOpensResultAndShowsInTheHistoryList() {
        film("qr.png", ScanTestImages.qr("https://example.org/one"))
        open()
        // The scan is finished once the scanner starts another activity.
        assertTrue(waitFor { nextStarted() != null })
        val result = shadowOf(activity).nextStartedActivity
        assertEquals("com.zenrolio.barcodeplus.ui.screen.result.ResultActivity", result.component!!.className)
        val saved = stored().single()
        assertEquals("https://example.org/one", saved.rawValue)
        // The -1 default cannot match a saved id, so a missing BARCODE_RESULT extra fails here.
        assertEquals(saved.id, result.getLongExtra("BARCODE_RESULT", -1))
        // The scanner leaves the back stack for the result.
        assertTrue(activity.isFinishing)

        // Back on the main screen, the history list shows the code with its type, under today.
        val list = main.findViewById<RecyclerView>(R.id.list)!!
        // The code's row, beside the native ad row once the ad has loaded.
        fun codeRow() = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.findViewHolderForAdapterPosition(it) as? BarcodeHistoryViewHolder }
        // The list is measured and laid out on each pass, because findViewHolderForAdapterPosition
        // returns null for rows that have not been laid out.
        assertTrue(waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 2000); codeRow() != null })
        val holder = codeRow()!!
        assertEquals("Website", holder.itemView.findViewById<TextView>(R.id.primaryText)!!.text.toString())
        assertEquals("https://example.org/one", holder.itemView.findViewById<TextView>(R.id.secondaryText)!!.text.toString())
        assertEquals("Today", holder.item.date)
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
        // camera stays null until the scanner has bound it.
        assertTrue(waitFor { activity.cameraScanner.camera != null })
        val camera = activity.cameraScanner.camera as StandInCamera
        activity.binding.torch.performClick()
        // The click is expected to reach both the scanner's state and StandInCamera.torchOn.
        assertTrue(waitFor { activity.cameraScanner.torchEnabledState.value })
        assertTrue(camera.torchOn)
        activity.binding.torch.performClick()
        assertTrue(waitFor { !activity.cameraScanner.torchEnabledState.value })
        // Progress 40 is expected to arrive as linear zoom 0.4f.
        activity.binding.zoom.progress = 40
        assertTrue(waitFor { camera.cameraInfo.zoomState.value?.linearZoom == 0.4f })
    }

    @Test
    fun batchModeSavesEachNewCodeOnceAndShowsItsImage() {
        // A paid user: batch scanning is a premium feature.
        StandInStore.purchasedElsewhere("premium_yearly")
        PurchaseManager.getInstance().restorePurchases()
        TestBarcodeScannerApp.awaitStoreLoad()
        film("first.png", ScanTestImages.qr("batch one"))
        open()
        activity.binding.batchSwitchView.performClick()
        assertTrue(activity.viewModel.batchScanSetting)
        // After the first code is saved, the same image keeps being filmed; the count staying at
        // one until the new file shows the duplicate is skipped.
        assertTrue(waitFor { activity.viewModel.getBarcodeIds().size == 1 })
        // The same code again is not saved twice; a new one joins the batch.
        film("second.png", ScanTestImages.ean13("4006381333931"))
        assertTrue(waitFor { activity.viewModel.getBarcodeIds().size == 2 })
        // Rows come back in id order, which here is scan order.
        assertEquals(listOf("batch one", "4006381333931"), stored().map { it.rawValue })
        assertTrue(activity.binding.batchPreview.isShown)
        // The preview shows the drawn image of the last code.
        assertTrue(waitFor { activity.binding.batchPreview.getScannedImagePreviewStatic().drawable != null })
        // No single result opened while batching.
        assertEquals(null, nextStarted())
        // Opening the batch result and coming back is BatchScanResultTest's path from the launcher.
    }

    @Test
    fun batchSwitchStaysOffWithoutPremium() {
        // No purchase is made, so the switch click must leave batch scanning off.
        open()
        activity.binding.batchSwitchView.performClick()
        assertFalse(activity.viewModel.batchScanSetting)
    }

    @Test
    fun galleryImageIsDecodedAndSaved() {
        open()
        pickFromGallery(ScanTestImages.write(ScanTestImages.qr("from the gallery"), folder.newFile("picked.png")))
        assertTrue(waitFor { nextStarted() != null })
        assertEquals("from the gallery", stored().single().rawValue)
    }

    @Test
    fun imageWithoutCodeSaysNothingFound() {
        open()
        // A white image with no code should produce a toast, save nothing and keep the scanner
        // open.
        pickFromGallery(ScanTestImages.write(ScanTestImages.blank(300, 300), folder.newFile("blank.png")))
        assertTrue(waitFor { ShadowToast.getLatestToast() != null })
        assertEquals("No code found in this image", ShadowToast.getTextOfLatestToast())
        assertTrue(stored().isEmpty())
        assertFalse(activity.isFinishing)
    }
}
