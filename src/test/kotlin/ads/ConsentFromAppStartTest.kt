package ads

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.logging.EventLogger
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.TestBarcodeScannerApp
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ads.StandInAdNetwork

/**
 * The consent flow from the app's start: the launcher's ads base asks the consent platform, which answers
 * "not required" here; the flow ends without a form, the ads start, and the privacy options entry stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentFromAppStartTest {
    private val application get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        StandInAdNetwork.fill = null
    }

    @Test
    fun consentNotRequiredRunsThroughAndTheAdsStart() {
        StandInAdNetwork.fill = true
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val controller = Robolectric.buildActivity(MainScreenActivity::class.java, launch).create()
        val main = controller.get()
        // Asked once, on creation; the answer comes from the platform later.
        assertTrue(main.consentRequested)
        assertTrue(main.consentManager.isRequested)
        assertFalse(main.isReady)
        controller.start().resume().visible()
        TestBarcodeScannerApp.awaitStoreLoad()
        shadowOf(Looper.getMainLooper()).idle()

        val information = UserMessagingPlatform.getConsentInformation(application)
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, information.getConsentStatus())
        assertTrue(main.isReady)
        val events = EventLogger.recentEvents.map { it.first.name }
        assertTrue(events.containsAll(listOf("GoogleConsentRequest", "GoogleConsentStatusUpdate")))
        assertFalse("no form is asked for", "GoogleConsentFormRequest" in events)
        assertEquals(View.GONE, main.findViewById<View>(R.id.adaptive_settings)!!.visibility)
        // The fallback form show (3 s) was cancelled by the answer: nothing more ends the flow.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertFalse("GoogleConsentFormShow" in EventLogger.recentEvents.map { it.first.name })
    }
}
