package ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.appopen.AppOpenAdManager
import app.billing.SubscriptionObserver
import app.events.AppEventBus
import app.main.BaseApplication
import app.purchase2.PurchaseManager
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.TestBarcodeScannerApp
import com.zenrolio.foundation.advertising.admob.appopen.AdMobRemoteConfigAppOpenAdConfiguration
import com.zenrolio.foundation.advertising.inhouse.appopen.AppOpenCrossPromoAd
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
 * The App Open on returning to the app, as AdsActivity.initAds sets it up: shown over the screen
 * when an ad is loaded, then held back by the frequency cap, after a trip to the store, and for a
 * paid user.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    class Screen : Activity(), SubscriptionObserver

    private lateinit var screen: ActivityController<Screen>

    @Before
    fun setUp() {
        StandInAdNetwork.fill = true
        StandInStore.reset()
        AppOpenAdManager.apply {
            adMobConfiguration = AdMobRemoteConfigAppOpenAdConfiguration("app-open-test", 60)
            crossPromoAd = null
            appOpenAd = null
            isShowing = false
            isLoading = false
            skipNextShow = false
            lastShownTime = 0
            lastLoadTime = 0
        }
        // The manifest's androidx.startup provider, which attaches the process lifecycle at a real
        // start (Robolectric runs no providers by itself).
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        screen = Robolectric.buildActivity(Screen::class.java).setup()
        // The store load that the app started on coming to the foreground ends first.
        TestBarcodeScannerApp.awaitStoreLoad()
        // As AdsActivity.initAds does once ads may start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenAdManager.lifecycleObserver)
        ApplicationProvider.getApplicationContext<BaseApplication>().registerActivityLifecycleCallbacks(AppOpenAdManager.activityCallbacks)
        AppOpenAdManager.currentActivity = screen.get()
        AppOpenAdManager.loadAd()
        idle()
    }

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        idle(1)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(AppOpenAdManager.lifecycleObserver)
        ApplicationProvider.getApplicationContext<BaseApplication>().unregisterActivityLifecycleCallbacks(AppOpenAdManager.activityCallbacks)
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

    private fun shownAd(): View? =
        (screen.get().window.decorView as ViewGroup).findViewWithTag("standin-app-open-ad")

    @Test
    fun loadedAdShowsOnReturnThenFrequencyCapHoldsTheNextOne() {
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
        AppEventBus.notifyGoToAppStore()
        leaveAndReturn()
        assertNull(shownAd())
        assertFalse(AppOpenAdManager.skipNextShow)
        leaveAndReturn()
        assertNotNull(shownAd())
    }

    @Test
    fun withoutAnAdMobAdTheInHouseAppOpenShowsUnderTheSameCap() {
        StandInAdNetwork.fill = false
        AppOpenAdManager.appOpenAd = null
        AppOpenAdManager.crossPromoAd = AppOpenCrossPromoAd()
        val requests = StandInAdNetwork.requests.size
        leaveAndReturn()
        // A new load is tried for next time, and the in-house card shows meanwhile.
        assertEquals(requests + 1, StandInAdNetwork.requests.size)
        assertFalse(AppOpenAdManager.isLoading)
        val card = ShadowDialog.getLatestDialog()
        assertTrue(card.isShowing)
        assertTrue(AppOpenAdManager.isShowing)
        card.dismiss()
        idle()
        assertFalse(AppOpenAdManager.isShowing)

        leaveAndReturn()
        assertTrue(ShadowDialog.getLatestDialog() === card)
    }

    @Test
    fun paidUserGetsNoAppOpen() {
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
