/*
 * Checks the paywall configs that MiscUtils.buildPaywallParams returns for a placement. It reads
 * each result's offer type by casting to the expected class, so a different class fails the test
 * with a cast exception. The sale case adds a date range to the shared PromoScheduler.periods list
 * just before the call and removes it in finally. The standard case compares two calls that differ
 * only in their third argument.
 */
package subscription

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.billing.offers.AdvancedDiscount
import app.billing.offers.Discount2
import app.billing.offers.Paywall
import app.util.MiscUtils
import datetime.CalendarDate
import offers.FeatureList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import promo2.PromoScheduler
import sales.DateRangeSalesPeriod
import java.util.Calendar

/** The paywall configs that the app builds for its placements and for the sales promotion. */
@RunWith(RobolectricTestRunner::class)
class PaywallParamsTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Today shifted by offset days, so day(-1) to day(2) is a range that contains today.
     */
    private fun day(offset: Int) = CalendarDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) })

    @Test
    fun duringASalesPeriodTheRebrandPaywallOffersTheDiscountUntilThePeriodEnds() {
        val end = day(2)
        val period = DateRangeSalesPeriod(day(-1), end)
        // Index 0 puts this period ahead of any already listed. The list outlives this test, so
        // the finally block below removes it even when an assertion fails.
        PromoScheduler.periods.add(0, period)
        try {
            val config = MiscUtils.buildPaywallParams(context, "push_promotion", false, true)

            val discount = config.type as Discount2
            val block = discount.discountBlockConfig as AdvancedDiscount
            assertEquals(30, block.discount)
            // Compared in milliseconds: the offer's end date is the period's end instant itself.
            assertEquals(end.calendar.timeInMillis, block.endDate.time)
            assertEquals("Get 30% off", discount.subscriptionButtonText.toString())
            val products = discount.productsConfig.products
            assertEquals(listOf("premium_weekly", "premium_monthly", "premium_yearly"), listOf(products.first, products.second, products.third).map { it.product.sku })
            assertEquals("push_promotion", config.placement)
            assertEquals("discounts", config.analyticsType)
        } finally {
            PromoScheduler.periods.remove(period)
        }
    }

    @Test
    fun outsideTheRebrandThePlacementGetsTheStandardPaywallWithItsFeatures() {
        val full = MiscUtils.buildPaywallParams(context, "drawer", true, false)
        val short = MiscUtils.buildPaywallParams(context, "drawer", false, false)

        assertEquals("base", full.analyticsType)
        // Passing true as the third argument gives four features; passing false on the short call
        // gives three.
        assertEquals(4, ((full.type as Paywall).featuresConfig.features as FeatureList).features.size)
        assertEquals(3, ((short.type as Paywall).featuresConfig.features as FeatureList).features.size)
    }
}
