package ads

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.TestBarcodeScannerApp
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ads.StandInAdNetwork
import java.util.concurrent.TimeUnit

/**
 * The ads from the app's start: the launcher's main screen shows the banner container for an unpaid user and
 * hides it when the ad fails to load, the settings screen opened from it shows the interstitial on leaving
 * (then not again within its cap), and for a paid user no ad container shows.
 */
@RunWith(RobolectricTestRunner::class)
class AdsFromAppStartTest {
    private val application get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        StandInAdNetwork.fill = true
        // The manifest's startup provider: the store loads when the app comes to the foreground.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @After
    fun tearDown() {
        StandInAdNetwork.fill = null
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    private fun startApp(): MainScreenActivity {
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        TestBarcodeScannerApp.awaitStoreLoad()
        return main
    }

    private fun MainScreenActivity.adsContainer() = findViewById<ViewGroup>(R.id.adsContainer)!!

    @Test
    fun unpaidUserSeesTheBannerAndTheSettingsInterstitialUnderItsCap() {
        val main = startApp()
        idle(2)
        assertEquals(View.VISIBLE, main.adsContainer().visibility)
        assertTrue(BANNER in StandInAdNetwork.requests)

        fun leaveSettings(): View? {
            val settings = Robolectric.buildActivity(SettingsContainerActivity::class.java).setup().get()
            settings.onBackPressedDispatcher.onBackPressed()
            idle()
            return (settings.window.decorView as ViewGroup).findViewWithTag("standin-interstitial-ad")
                ?: (main.window.decorView as ViewGroup).findViewWithTag("standin-interstitial-ad")
        }
        val ad = leaveSettings()
        assertNotNull(ad)
        ad!!.performClick()
        idle(1)
        // The next one is loaded but held within the 60 s cap.
        assertNull(leaveSettings())
    }

    @Test
    fun bannerContainerHidesWhenTheAdFailsToLoad() {
        StandInAdNetwork.fill = false
        val main = startApp()
        idle(5)
        assertEquals(View.GONE, main.adsContainer().visibility)
    }

    @Test
    fun paidUserHasNoAdContainer() {
        StandInStore.purchasedElsewhere("premium_yearly")
        // The start's store load finds the subscription; the screens opened from then on have no ads.
        startApp()
        val banners = StandInAdNetwork.requests.count { it == BANNER }
        val main = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        idle(5)
        assertEquals(View.GONE, main.adsContainer().visibility)
        assertEquals(0, main.adsContainer().childCount)
        assertEquals(banners, StandInAdNetwork.requests.count { it == BANNER })
    }

    companion object {
        /** The screens' banner ad unit (AdsActivity's BannerAdUnitProvider). */
        const val BANNER = "YOUR_BANNER_AD_UNIT_ID"
    }
}
