package subscription

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.startup.InitializationProvider
import app.purchase2.PurchaseManager
import appconfig.ScanHistory
import billing.subscription.BillingError
import billing.subscription.Product
import billing.subscription.ProductDetails
import billing.subscription.PurchaseListener
import com.revenuecat.purchases.StandInStore
import debug.DebugFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The application's purchase manager against the store stand-in: the plans with their prices, the
 * unpaid billing flow, and a test's own subscription purchase making the user premium.
 */
@RunWith(RobolectricTestRunner::class)
class PurchasesTest {
    private class Listener : PurchaseListener {
        val prices = mutableMapOf<String, String>()
        val errors = mutableListOf<BillingError>()
        val bought = mutableListOf<Product>()
        override fun onSkusLoaded(skus: List<ProductDetails>) = skus.forEach { prices[it.sku] = it.price }
        override fun onPurchaseError(errorType: BillingError, message: String?, isUserCancelled: Boolean) {
            errors += errorType
        }
        override fun onPurchaseComplete(product: Product) {
            bought += product
        }
    }

    private val listener = Listener()
    private lateinit var activity: ComponentActivity

    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    @Before
    fun startApp() {
        // The merged manifest's startup provider, which starts the process lifecycle; the store
        // loads when the process comes to the foreground.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        PurchaseManager.getInstance().addListener(activity, listener)
        waitFor { listener.prices.isNotEmpty() }
    }

    @After
    fun endApp() {
        // The next test's Application builds its own purchase manager and diagnostics, and its
        // preferences are read afresh.
        PurchaseManager.instanceOrNull = null
        diagnostics.Diagnostics.platformSpecific = null
        platform.android.SharedPreferencesStore.preferences = null
    }

    @Test
    fun listsThePricesAndAnUnpaidBillingFlowBuysNothing() {
        assertEquals("$2.49", listener.prices["premium_weekly"])
        assertEquals("$5.99", listener.prices["premium_monthly"])
        assertEquals("$29.99", listener.prices["premium_yearly"])

        PurchaseManager.instance.client.purchase2(activity, ScanHistory.yearly, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("premium_yearly"), StandInStore.billingFlows)
        assertEquals(listOf(BillingError.PurchaseFlowCanceled), listener.errors)
        assertFalse(PurchaseManager.hasEntitlement("Pro"))
        assertTrue(DebugFlags.inHouseConfiguration.shouldShowAds())
    }

    @Test
    fun aPaidSubscriptionMakesTheUserPremiumAndStopsAds() {
        StandInStore.payNextPurchase()
        PurchaseManager.instance.client.purchase2(activity, ScanHistory.yearly, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Product>(ScanHistory.yearly), listener.bought)
        assertTrue(PurchaseManager.hasEntitlement("Pro"))
        assertFalse(DebugFlags.inHouseConfiguration.shouldShowAds())
        // A product the store does not know is refused before any billing flow.
        StandInStore.payNextPurchase()
        PurchaseManager.instance.client.purchase2(activity, billing.subscription.PurchaseProduct("unknown"), null)
        assertEquals(BillingError.FailedToPurchase, listener.errors.last())
    }
}
