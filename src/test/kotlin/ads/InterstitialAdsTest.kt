package ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.ads3.AdMobInterstitialManager
import app.ads3.InterstitialAds
import app.purchase2.PurchaseManager
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.TestBarcodeScannerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ads.StandInAdNetwork
import java.util.concurrent.TimeUnit

/**
 * The interstitial that the result and settings screens ask for when the user goes back, as
 * a screen's AdsActivity.initAds starts it: shown when loaded, then not again within its frequency cap, and
 * never for a paid user.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdsTest {

    private lateinit var screen: Activity
    private lateinit var manager: AdMobInterstitialManager

    @Before
    fun setUp() {
        StandInAdNetwork.fill = true
        // Its initAds makes the interstitial manager and starts loading 1.5 s later.
        screen = Robolectric.buildActivity(AdScreen::class.java).setup().get()
        idle(2)
        manager = InterstitialAds.manager!!
    }

    @After
    fun tearDown() {
        StandInAdNetwork.fill = null
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    private fun shownAd(): View? = (screen.window.decorView as ViewGroup).findViewWithTag("standin-interstitial-ad")

    @Test
    fun shownOnBackThenHeldByItsCap() {
        InterstitialAds.show("result_back")
        val ad = shownAd()
        assertNotNull(ad)
        ad!!.performClick()
        idle()
        assertNull(shownAd())
        // The next ad is loaded, but within the 60 s cap it is not shown.
        assertEquals(true, manager.getLoader(InterstitialAds.interstitial).dispatcher?.isAdLoaded)
        InterstitialAds.show("settings_back")
        assertNull(shownAd())
        idle(61)
        InterstitialAds.show("settings_back")
        assertNotNull(shownAd())
    }

    @Test
    fun paidUserGetsNoInterstitial() {
        // The load that the screen's start began ends first: a restore asked while it runs starts no second load.
        TestBarcodeScannerApp.awaitStoreLoad()
        StandInStore.purchasedElsewhere("premium_yearly")
        PurchaseManager.getInstance().restorePurchases()
        TestBarcodeScannerApp.awaitStoreLoad()
        InterstitialAds.show("result_back")
        assertNull(shownAd())
    }
}
