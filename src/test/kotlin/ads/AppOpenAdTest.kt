package ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import app.appopen.AppOpenAdManager
import app.events.AppEventBus
import app.purchase2.PurchaseManager
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.TestBarcodeScannerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.ads.StandInAdNetwork
import java.util.concurrent.TimeUnit

/**
 * The App Open on returning to the app, as a screen's AdsActivity.initAds sets it up: the in-house card
 * at a cold start while no AdMob ad is loaded, the AdMob ad over the screen once loaded, then held back
 * by the frequency cap, after a trip to the store, and for a paid user.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    private lateinit var screen: ActivityController<AdScreen>

    @Before
    fun setUp() {
        StandInAdNetwork.fill = true
        // The manifest's androidx.startup provider, which attaches the process lifecycle at a real
        // start (Robolectric runs no providers by itself).
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Its initAds registers the app-open observers and loads the first ad.
        screen = Robolectric.buildActivity(AdScreen::class.java).setup()
        // The store load that the app started on coming to the foreground ends first.
        TestBarcodeScannerApp.awaitStoreLoad()
        idle()
    }

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        idle(1)
        StandInAdNetwork.fill = null
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    /** Leaves the app and comes back (the process lifecycle stops 700 ms after the last screen). */
    private fun leaveAndReturn() {
        screen.pause().stop()
        idle(1)
        screen.restart().resume()
        idle()
    }

    /**
     * The cold start came before the first AdMob ad had loaded, so the in-house card shows over the
     * screen; it is closed and its frequency cap passed (its show 61 s ago on the wall clock).
     */
    private fun closeStartupCard() {
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        AppOpenAdManager.lastShownTime -= 61_000
    }

    private fun shownAd(): View? =
        (screen.get().window.decorView as ViewGroup).findViewWithTag("standin-app-open-ad")

    @Test
    fun loadedAdShowsOnReturnThenFrequencyCapHoldsTheNextOne() {
        closeStartupCard()
        assertNotNull(AppOpenAdManager.appOpenAd)
        leaveAndReturn()
        val ad = shownAd()
        assertNotNull(ad)
        assertTrue(AppOpenAdManager.isShowing)

        // Closing it drops the used ad and loads the next.
        ad!!.performClick()
        idle()
        assertFalse(AppOpenAdManager.isShowing)
        assertNotNull(AppOpenAdManager.appOpenAd)

        // Back again within the 60 s cap: the new ad is kept, not shown.
        leaveAndReturn()
        assertNull(shownAd())
        assertFalse(AppOpenAdManager.isShowing)

        // Once the cap has passed (the last show 61 s ago on the wall clock) it shows.
        AppOpenAdManager.lastShownTime -= 61_000
        leaveAndReturn()
        assertNotNull(shownAd())
    }

    @Test
    fun tripToTheStoreSkipsOneShow() {
        closeStartupCard()
        AppEventBus.notifyGoToAppStore()
        leaveAndReturn()
        assertNull(shownAd())
        assertFalse(AppOpenAdManager.skipNextShow)
        leaveAndReturn()
        assertNotNull(shownAd())
    }

    @Test
    fun coldStartShowsTheInHouseAppOpenWhileNoAdMobAdIsLoadedThenTheCapHolds() {
        val card = ShadowDialog.getLatestDialog()
        assertTrue(card.isShowing)
        assertTrue(AppOpenAdManager.isShowing)
        card.dismiss()
        idle()
        assertFalse(AppOpenAdManager.isShowing)

        // Back within the cap without fill: a new load is tried for next time, nothing shows.
        StandInAdNetwork.fill = false
        AppOpenAdManager.appOpenAd = null
        val requests = StandInAdNetwork.requests.size
        leaveAndReturn()
        assertEquals(requests + 1, StandInAdNetwork.requests.size)
        assertFalse(AppOpenAdManager.isLoading)
        assertTrue(ShadowDialog.getLatestDialog() === card)
        assertFalse(AppOpenAdManager.isShowing)
    }

    @Test
    fun paidUserGetsNoAppOpen() {
        closeStartupCard()
        StandInStore.purchasedElsewhere("premium_yearly")
        PurchaseManager.getInstance().restorePurchases()
        TestBarcodeScannerApp.awaitStoreLoad()
        AppOpenAdManager.appOpenAd = null
        val requests = StandInAdNetwork.requests.size
        leaveAndReturn()
        assertNull(shownAd())
        assertEquals(requests, StandInAdNetwork.requests.size)
    }
}
