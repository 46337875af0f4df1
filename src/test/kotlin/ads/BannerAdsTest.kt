/*
 * Runs the test's own Screen, a BannerAdsActivity whose layout holds only the ads container, under
 * Robolectric. It reads the result from the container's visibility, its first BannerAdView child
 * and the visibility changes that Screen records. StandInAdNetwork.fill decides whether ad loads
 * succeed. start builds a screen, marks it ready and idles. BlackFridayScreen takes its sales
 * period days from the companion's fromDay and toDay.
 */
package ads

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.banner.BannerViewFactory
import app.ads.banner.BlackFridaySalesPeriodConfiguration
import app.ads.banner.InHouseBlackFridayBannerConfiguration
import app.ads2.BannerAdView
import app.purchase2.PurchaseManager
import com.google.android.gms.ads.AdView
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.TestBarcodeScannerApp
import com.zenrolio.barcodeplus.R
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdConfiguration
import com.zenrolio.foundation.advertising.inhouse.DefaultInHouseConfiguration
import datetime.CalendarDate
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
import sales.DateRangeSalesPeriod
import standin.ads.StandInAdNetwork
import java.util.Calendar

/**
 * The banner of a screen with an ads container (BannerAdsActivity): shown for an unpaid user once
 * ads may start, hidden when the ad fails to load, absent for a paid user; the in-house Black
 * Friday banner shows in its sales period.
 */
@RunWith(RobolectricTestRunner::class)
class BannerAdsTest {

    /**
     * Open so that BlackFridayScreen keeps this layout and the recording of visibility changes.
     */
    open class Screen : BannerAdsActivity() {
        /**
         * Each call of onBannerVisibilityChanged, in order, so a test sees the final state and any
         * extra change; one successful load gives listOf(true).
         */
        var visibleStates = mutableListOf<Boolean>()

        override fun getBannerAdapter() = AdMobBannerAdConfiguration("banner-test")

        override fun onBannerVisibilityChanged(isVisible: Boolean) {
            visibleStates.add(isVisible)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply {
                // The container fills the width, wraps its height and sits at the bottom; -1 and
                // -2 are MATCH_PARENT and WRAP_CONTENT.
                addView(FrameLayout(context).apply { id = R.id.adsContainer }, FrameLayout.LayoutParams(-1, -2, android.view.Gravity.BOTTOM))
            })
        }
    }

    /** A screen whose in-house banner is Black Friday in a sales period from [fromDay] to [toDay] (days from today). */
    class BlackFridayScreen : Screen() {
        /**
         * fromDay and toDay are read when getBlackFridayBannerConfiguration runs, so a test sets
         * them before it builds the screen.
         */
        override fun getBannerViewFactory(): BannerViewFactory = object : DefaultInHouseConfiguration() {
            override fun getBlackFridayBannerConfiguration() = InHouseBlackFridayBannerConfiguration(
                listOf(BlackFridaySalesPeriodConfiguration(DateRangeSalesPeriod(day(fromDay), day(toDay)), iconResId = 0, discount = 30))
            )
        }
    }

    @Before
    fun setUp() {
        // Ad loads fill unless a test turns this off.
        StandInAdNetwork.fill = true
    }

    @After
    fun tearDown() {
        // Cleared so that a value set here does not carry into other tests that use
        // StandInAdNetwork.
        StandInAdNetwork.fill = null
    }

    /**
     * Runs the main looper's queued tasks, where ad load results and visibility changes arrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Screen> start(screen: Class<T>): T {
        val activity = Robolectric.buildActivity(screen).setup().get()
        // What the consent flow does once it is done: ads may start.
        activity.markReady()
        // Lets the load that markReady allows finish before the test checks anything.
        idle()
        return activity
    }

    private fun Screen.container(): ViewGroup = findViewById<ViewGroup>(R.id.adsContainer)!!

    /**
     * null when the container got no banner, as for a paid user.
     */
    private fun Screen.banner(): BannerAdView? = (0 until container().childCount).map(container()::getChildAt).filterIsInstance<BannerAdView>().firstOrNull()

    /**
     * Gathers the text of every TextView under this view, depth first, so the banner's label can
     * be matched without knowing its layout.
     */
    private fun View.texts(): List<String> =
        if (this is TextView) listOf(text.toString()) else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList()

    @Test
    fun unpaidUserSeesTheBannerAndItHidesWhenTheAdFailsToLoad() {
        val shown = start(Screen::class.java)
        assertEquals(View.VISIBLE, shown.container().visibility)
        val adView = shown.banner()!!.bannerView!!.getView() as AdView
        assertEquals(View.VISIBLE, adView.visibility)
        assertEquals(listOf(true), shown.visibleStates)
        assertTrue(shown.isBannerVisible)

        // A new screen sees the failed load from its start; the ad view stays in place but
        // INVISIBLE while the container is GONE.
        StandInAdNetwork.fill = false
        val failed = start(Screen::class.java)
        assertEquals(View.GONE, failed.container().visibility)
        assertEquals(View.INVISIBLE, failed.banner()!!.bannerView!!.getView().visibility)
        assertFalse(failed.isBannerVisible)
    }

    @Test
    fun paidUserHasNoAdContainer() {
        // The store reports a purchase made elsewhere; restoring and waiting for the store load
        // lets the purchase manager know of it before the screen starts.
        StandInStore.purchasedElsewhere("premium_yearly")
        PurchaseManager.getInstance().restorePurchases()
        TestBarcodeScannerApp.awaitStoreLoad()
        // The same count after start shows that the screen asked for no ad at all.
        val requests = StandInAdNetwork.requests.size
        val screen = start(Screen::class.java)
        assertEquals(View.GONE, screen.container().visibility)
        assertNull(screen.banner())
        assertEquals(requests, StandInAdNetwork.requests.size)
    }

    @Test
    fun blackFridayBannerShowsOnlyInItsSalesPeriod() {
        // From yesterday to two days ahead, so today falls inside; the text should start with
        // "Black Friday" and end with the discount, "-30%".
        fromDay = -1; toDay = 2
        val during = Robolectric.buildActivity(BlackFridayScreen::class.java).setup().get()
        assertTrue(during.banner()!!.texts().any { it.startsWith("Black Friday") && it.endsWith("-30%") })

        // Starts three days ahead, so today falls outside; a banner still shows, but not the Black
        // Friday one.
        fromDay = 3; toDay = 6
        val before = Robolectric.buildActivity(BlackFridayScreen::class.java).setup().get()
        assertNotNull(before.banner())
        assertFalse(before.banner()!!.texts().any { it.startsWith("Black Friday") })
    }

    companion object {
        /**
         * Kept here because Robolectric builds BlackFridayScreen with no constructor arguments.
         */
        var fromDay = 0
        var toDay = 0

        /**
         * The calendar date offset days from today; -1 is yesterday.
         */
        fun day(offset: Int) = CalendarDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) })
    }
}
