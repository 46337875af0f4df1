/*
 * Launches SubscriptionActivity from the main screen with a hand-built two-plan paywall of the
 * weekly and yearly products, and checks that an unpaid purchase leaves it open. The screen is
 * built from the intent Robolectric recorded for MainScreenActivity's launch. The test idles until
 * the yearly store price is visible in the plans container, then clicks the purchase button
 * without paying StandInStore.
 */
package subscription

import com.zenrolio.barcodeplus.idleUntil
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.billing.offers.AppImage
import app.billing.offers.FeaturesConfig
import app.billing.offers.FixedSize
import app.billing.offers.Paywall
import app.billing.offers.Promotions
import app.billing.offers.Standard
import app.billing.offers.StandardPlan
import app.billing.offers.SubscriptionConfig
import app.billing.offers.SuffixedLabel
import app.billing.offers.SuffixType
import app.subscription.SubscriptionLauncher
import appconfig.ScanHistory
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import offers.FeatureList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subscription screen opened from the app's start: its plans, prices and purchase button. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest {
    @Test
    fun listsThePlansWithTheStorePricesAndAnUnpaidPurchaseKeepsTheScreen() {
        // The startup provider starts the process lifecycle, which starts the store load, so
        // prices can reach the screen.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val main = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val config = SubscriptionConfig(
            Paywall(
                SuffixedLabel(com.zenrolio.barcodeplus.R.string.cd_close, SuffixType.PRO), AppImage(9, FixedSize(78), FixedSize(278)), null, null,
                StandardPlan(Standard.create(ScanHistory.weekly, ScanHistory.yearly)),
                Promotions(), FeaturesConfig(FeatureList(emptyList())),
            ),
            1, "drawer", null, "base", 2, 3, false, null, null, null, false
        )
        SubscriptionLauncher.launchForResult(main, config)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()

        val plans = screen.findViewById<ViewGroup>(R.id.plans_container)!!
        // Waits until a shown view holds the yearly price, which means the store's prices have
        // reached the plans.
        idleUntil { plans.findViewsWithText("$29.99") }
        screen.findViewById<android.view.View>(R.id.purchase_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Only the yearly SKU went to billing, so the purchase button bought that plan.
        assertEquals(listOf("premium_yearly"), StandInStore.billingFlows)
        assertFalse(screen.isFinishing)
    }

    /**
     * View.findViewsWithText with FIND_VIEWS_WITH_TEXT collects the descendants whose text
     * contains the given string. A match counts only if a found view is shown or, failing that,
     * has its own visibility set to VISIBLE.
     */
    private fun ViewGroup.findViewsWithText(text: String): Boolean {
        val found = ArrayList<android.view.View>()
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.any { it.isShown || (it as TextView).visibility == android.view.View.VISIBLE }
    }
}
