package ads

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.ads.nativead.NativeAds
import com.google.android.gms.ads.nativead.NativeAdView
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.TestBarcodeScannerApp
import com.zenrolio.barcodeplus.idleUntil
import com.zenrolio.barcodeplus.openFromDrawer
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsContainerActivity
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.barcode.history.HistoryAllItemFragment
import barcode.Barcode
import barcode.BarcodeType
import database.AppDatabaseHolder
import kotlinx.coroutines.runBlocking
import repository.BarcodeRepository
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ads.StandInAdNetwork

/**
 * The native ad from the app's start: the ads screens start the native ads manager, whose loader
 * keeps an ad loaded; the settings screen opened from the drawer asks for its ad and shows it in its
 * ad row for an unpaid user, and shows none for a paid one.
 */
@RunWith(RobolectricTestRunner::class)
class NativeAdsFromAppStartTest {
    private val application get() = ApplicationProvider.getApplicationContext<Application>()
    private val unit get() = NativeAds.configuration.value.adUnitId

    @Before
    fun setUp() {
        StandInAdNetwork.fill = true
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @After
    fun tearDown() {
        StandInAdNetwork.fill = null
    }

    private fun settingsAdRow(): ViewGroup {
        val settings = openFromDrawer(R.id.drawerSettings, SettingsContainerActivity::class.java)
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings_fragment) as SettingsFragment
        // The ad row sits below the first screenful.
        fragment.scrollToPreference("NATIVE_AD_PREF")
        shadowOf(Looper.getMainLooper()).idle()
        return settings.findViewById(R.id.preferenceAdContainer)!!
    }

    @Test
    fun unpaidUserSeesTheNativeAdInTheSettingsRow() {
        val row = settingsAdRow()
        assertTrue(unit in StandInAdNetwork.requests)
        assertEquals(1, row.childCount)
        val ad = row.getChildAt(0) as NativeAdView
        assertNotNull(ad.nativeAd)
        assertEquals("Ad", ad.findViewById<TextView>(R.id.ad_headline)!!.text.toString())
        // The settings row takes the medium layout with the remove-ads link.
        assertNotNull(ad.findViewById(R.id.remove_ads))
    }

    @Test
    fun unpaidUserSeesTheNativeAdRowInTheHistoryList() {
        AppDatabaseHolder.init(application)
        runBlocking { listOf("a", "b", "c").forEachIndexed { i, v -> BarcodeRepository(AppDatabaseHolder.database).insert(Barcode(BarcodeType.TEXT, 256, v, v, 1000L + i)) } }
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        // Opened again after Back closed it, the main screen shows the ad still cached.
        repeat(2) { time ->
            val controller = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup()
            val history = controller.get().supportFragmentManager.findFragmentById(R.id.listContainer)!!
            fun list() = (history.childFragmentManager.fragments.single { it is HistoryAllItemFragment } as HistoryAllItemFragment).binding.list
            // The ad row sits below the first two codes and holds the list's small ad layout.
            idleUntil { runCatching { list().also { it.measure(0, 0); it.layout(0, 0, 1000, 4000) }.adapter!!.itemCount == 4 }.getOrDefault(false) }
            val row = list().findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup
            val ad = row.getChildAt(0) as NativeAdView
            assertEquals("Ad", ad.findViewById<TextView>(R.id.ad_headline)!!.text.toString())
            assertEquals(null, ad.findViewById<android.view.View>(R.id.remove_ads))
            if (time == 0) controller.pause().stop().destroy()
        }
    }

    @Test
    fun noFillLeavesTheRowEmpty() {
        StandInAdNetwork.fill = false
        val row = settingsAdRow()
        assertTrue(unit in StandInAdNetwork.requests)
        assertEquals(0, row.childCount)
    }

    @Test
    fun paidUserGetsNoNativeAd() {
        StandInStore.purchasedElsewhere("premium_yearly")
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup()
        // The start's store load finds the subscription; the screens opened from then on start no ads.
        TestBarcodeScannerApp.awaitStoreLoad()
        NativeAds.reset()
        val requests = StandInAdNetwork.requests.count { it == unit }
        val row = settingsAdRow()
        assertEquals(0, row.childCount)
        assertEquals(requests, StandInAdNetwork.requests.count { it == unit })
    }
}
