package app.scanner

import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.scanner4.CameraScanner
import com.google.mlkit.vision.barcode.common.Barcode
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.camera.StandInCamera

/** Frames of the stand-in camera go through CameraScanner's analysis (YUV, crop, ML Kit stand-in → ZXing). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraDecodeTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val found = CopyOnWriteArrayList<Barcode>()
    private var scanner: CameraScanner? = null

    @After
    fun stop() {
        scanner?.close()
        StandInCamera.imageFile = null
    }

    private fun scan(frame: File): List<Barcode> {
        StandInCamera.imageFile = frame
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val cameraScanner = CameraScanner(activity, activity, container).also { scanner = it }
        cameraScanner.startScanning(onScanStarted = {}, onCodeScanned = { codes, _ -> found += codes })
        val end = System.currentTimeMillis() + 10_000
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return found
    }

    @Test
    fun qrCodeFrameIsDecoded() {
        val codes = scan(ScanTestImages.write(ScanTestImages.qr("https://example.org/scan"), folder.newFile("qr.png")))
        assertTrue(codes.isNotEmpty())
        assertEquals("https://example.org/scan", codes[0].rawValue)
        assertEquals(Barcode.FORMAT_QR_CODE, codes[0].format)
        assertEquals(Barcode.TYPE_URL, codes[0].valueType)
    }

    @Test
    fun ean13FrameIsDecoded() {
        val codes = scan(ScanTestImages.write(ScanTestImages.ean13("4006381333931"), folder.newFile("ean.png")))
        assertTrue(codes.isNotEmpty())
        assertEquals("4006381333931", codes[0].rawValue)
        assertEquals(Barcode.FORMAT_EAN_13, codes[0].format)
        assertEquals(Barcode.TYPE_PRODUCT, codes[0].valueType)
    }
}
