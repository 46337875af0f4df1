/*
 * Drives SubscriptionViewModel directly with hand-made product details instead of a store. model()
 * builds a two-plan paywall of the weekly and yearly products, whose second promotion is
 * calculated from the weekly product. Each test feeds onSkusLoaded, then reads stateStore.value or
 * the events flow.
 */
package subscription

import app.billing.offers.AppImage
import app.billing.offers.CalculatedProduct
import app.billing.offers.FeaturesConfig
import app.billing.offers.FixedSize
import app.billing.offers.Paywall
import app.billing.offers.ProductSelection
import app.billing.offers.Promotions
import app.billing.offers.Standard
import app.billing.offers.StandardPlan
import app.billing.offers.SubscriptionConfig
import app.billing.offers.SuffixedLabel
import app.subscription.ShowBillingError
import app.subscription.SubscriptionViewModel
import app.subscription.plan.PercentLabel
import app.subscription.ui2.SubscriptionPlan
import appconfig.ScanHistory
import billing.subscription.ProductDetails
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import offers.FeatureList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paywall's plans as the store's prices fill them in. */
@RunWith(RobolectricTestRunner::class)
class PaywallViewModelTest {
    private val weekly = ProductDetails("premium_weekly", "$1.99", 1_990_000, null, 0, "USD", 0)
    /**
     * The last argument, 3, is what the second plan reports as its intro offer period below; the
     * weekly product passes 0.
     */
    private val yearly = ProductDetails("premium_yearly", "$29.99", 29_990_000, null, 0, "USD", 3)

    private fun model() = SubscriptionViewModel(
        SubscriptionConfig(
            Paywall(
                SuffixedLabel(5), AppImage(9, FixedSize(78), FixedSize(278)), null, null,
                StandardPlan(Standard.create(ScanHistory.weekly, ScanHistory.yearly)),
                Promotions(second = CalculatedProduct(ScanHistory.weekly)),
                FeaturesConfig(FeatureList(emptyList())),
            ),
            1, "drawer", null, "base", 2, 3, false, null, null, null, false
        )
    )

    @Test
    fun loadedPricesFillThePlansAndTheYearlySavingIsAgainstTheWeeklyPrice() {
        val model = model()
        assertTrue(model.stateStore.value.isLoading)

        // Both configured products are in this list, so loading ends.
        model.onSkusLoaded(listOf(weekly, yearly))

        val state = model.stateStore.value
        assertFalse(state.isLoading)
        assertEquals("$1.99", state.firstPlan.priceText)
        assertEquals(ProductSelection.SECOND, state.selectedPlanIndex)
        // 52 weeks of $1.99 come to $103.76; the yearly plan saves 71% of that.
        assertEquals("$29.99", state.secondPlan.priceText)
        // The asserted figures fit $1.99 × 365 ÷ 7 ≈ $103.76, and 1 − 29.99 ÷ 103.76 ≈ 0.711,
        // which rounds to 71%.
        assertEquals("$103.76", state.secondPlan.oldPrice)
        assertEquals(PercentLabel(71), state.secondPlan.label)
        assertEquals(3, state.secondPlan.introOfferPeriod)
        // The config names only two products, so the third plan keeps its empty value.
        assertEquals(SubscriptionPlan.EMPTY, state.thirdPlan)
    }

    @Test
    fun aPlanTheStoreDoesNotListReportsTheErrorAndKeepsLoading() = runBlocking {
        val model = model()
        // The yearly product is missing from this list, so the model cannot fill the second plan.
        model.onSkusLoaded(listOf(weekly))

        assertTrue(model.stateStore.value.isLoading)
        // first() suspends until an event is emitted, which is why this test body runs inside
        // runBlocking.
        assertEquals(ShowBillingError(true), model.events.first())
    }
}
