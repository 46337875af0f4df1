/*
 * Checks that the drawer's subscription and remove-ads rows follow the purchase state. They are
 * visible once the store has loaded for an unpaid user, and GONE after a purchase made through
 * PurchaseManager's client. The test's store is told to pay the next purchase. The main looper is
 * then drained so the new state reaches the views.
 */
package mainscreen

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.test.core.app.ApplicationProvider
import app.purchase2.PurchaseManager
import appconfig.ScanHistory
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.TestBarcodeScannerApp
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's store rows follow the store: shown once it has loaded for an unpaid user, gone after a purchase. */
@RunWith(RobolectricTestRunner::class)
class DrawerStoreRowsTest {
    @Test
    fun subscriptionAndRemoveAdsRowsShowOnceTheStoreLoadsAndGoAfterAPurchase() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        main.binding.crossPromotionDrawer.openDrawer(GravityCompat.START, false)
        val subscription = main.findViewById<View>(R.id.drawerSubscription)!!
        val removeAds = main.findViewById<View>(R.id.drawerRemoveAds)!!
        // The rows are fetched before waiting, so the same views are checked before and after the
        // purchase.
        TestBarcodeScannerApp.awaitStoreLoad()
        assertEquals(View.VISIBLE, subscription.visibility)
        assertEquals(View.VISIBLE, removeAds.visibility)

        // Makes the purchase that follows succeed.
        StandInStore.payNextPurchase()
        PurchaseManager.instance.client.purchase2(main, ScanHistory.yearly, null)
        // Draining the looper delivers the purchase result to the drawer before the visibility
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, subscription.visibility)
        assertEquals(View.GONE, removeAds.visibility)
    }
}
