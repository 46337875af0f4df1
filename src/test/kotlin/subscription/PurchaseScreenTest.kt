/*
 * Runs the remove-ads PurchaseActivity against StandInStore in three cases: an unpaid purchase, a
 * paid one and a restore. openScreen() builds the screen from an intent carrying a PurchaseConfig
 * for ScanHistory.removeAds. It then waits for the app's store load to finish and for the price
 * text to be filled in. Each test acts through the screen's binding and checks
 * StandInStore.billingFlows, the purchase state in PurchaseManager, and whether the in-house
 * configuration still shows ads.
 */
package subscription

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.purchase.PurchaseConfig
import app.purchase2.PurchaseManager
import appconfig.ScanHistory
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.TestBarcodeScannerApp
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import debug.DebugFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The remove-ads purchase screen against the store stand-in: its price, the unpaid billing flow, a
 * paid one and restore.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest {
    @Before
    fun startStore() {
        // The merged manifest's startup provider, which starts the process lifecycle; the store
        // loads when the process comes to the foreground.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Polls up to 200 times. Each round first runs all pending main-looper work so posted
     * callbacks can change the state, then checks, then sleeps 10 ms so background threads can
     * progress. If the condition never holds, the test fails with an AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    private fun openScreen(): PurchaseActivity {
        val config = PurchaseConfig(
            ScanHistory.removeAds, R.string.purchase_currency, "", "", "", "test",
            R.style.Theme_Purchase_Dialog, R.style.Theme_Purchase, false, false, false, null, true,
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), PurchaseActivity::class.java)
            .putExtra("KEY_CONFIG", config)
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        // The store load that the app started on coming to the foreground ends first.
        TestBarcodeScannerApp.awaitStoreLoad()
        // An empty price means the product details have not reached the screen yet.
        waitFor { activity.binding.price.text.isNotEmpty() }
        return activity
    }

    @Test
    fun unpaidBillingFlowLeavesTheOfferOpen() {
        val activity = openScreen()
        assertEquals("$3.99", activity.binding.price.text.toString())

        activity.binding.purchaseButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Without payNextPurchase the flow ends unpaid, so the SKU is recorded but nothing is
        // bought and the screen stays open.
        assertEquals(listOf("remove_ads"), StandInStore.billingFlows)
        assertFalse(activity.isFinishing)
        assertFalse(PurchaseManager.instance.isPurchased(ScanHistory.removeAds))
        assertTrue(DebugFlags.inHouseConfiguration.shouldShowAds())
    }

    @Test
    fun paidPurchaseClosesTheScreenAndStopsAds() {
        val activity = openScreen()
        // This must come before the click, so the flow that the click starts is the one that gets
        // paid.
        StandInStore.payNextPurchase()

        activity.binding.purchaseButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // With a default of false, this holds only when the screen wrote the extra as true.
        assertTrue(result.getBooleanExtra("com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED", false))
        assertTrue(PurchaseManager.instance.isPurchased(ScanHistory.removeAds))
        assertFalse(DebugFlags.inHouseConfiguration.shouldShowAds())
    }

    @Test
    fun restoreFindsAPurchaseMadeElsewhere() {
        val activity = openScreen()
        StandInStore.purchasedElsewhere("remove_ads")
        // The product is not owned yet, so any ownership seen after the click comes from the
        // restore.
        assertFalse(PurchaseManager.instance.isPurchased(ScanHistory.removeAds))

        activity.binding.restoreButton.performClick()
        waitFor { PurchaseManager.instance.isPurchased(ScanHistory.removeAds) }

        assertFalse(DebugFlags.inHouseConfiguration.shouldShowAds())
        // The restore found the purchase without starting any billing flow.
        assertTrue(StandInStore.billingFlows.isEmpty())
    }
}
