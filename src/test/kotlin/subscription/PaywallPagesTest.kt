/*
 * Opens the paywall from a running main screen and checks its pages: the plan buttons with prices
 * and selection, the discount page's sale countdown, the standard page's self-turning features
 * carousel, and the win-back page. open() resets the store, runs the startup initializer provider
 * and builds MainScreenActivity. It then launches the subscription screen for a result and builds
 * SubscriptionActivity from the recorded intent. Prices arrive later, so tests wait with idleUntil
 * until some plan model has stopped loading before asserting. The win-back test builds its page
 * through AnimatorSelector and never attaches it to an activity.
 */
package subscription

import com.zenrolio.barcodeplus.idleUntil
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import app.billing.offers.AppImage
import app.billing.offers.FeaturesConfig
import app.billing.offers.FixedSize
import app.billing.offers.FixedValue
import app.billing.offers.OfferType
import app.billing.offers.Orientation
import app.billing.offers.Paywall
import app.billing.offers.Promotions
import app.billing.offers.Standard
import app.billing.offers.StandardPlan
import app.billing.offers.SubscriptionConfig
import app.billing.offers.SuffixedLabel
import app.billing.offers.SuffixType
import app.subscription.SubscriptionLauncher
import app.subscription.plans.AbstractPlanView
import app.billing.offers.WinBack
import app.billing.offers.WinBackOffer
import app.billing.offers.WinBackPlan
import androidx.viewpager2.widget.ViewPager2
import app.carousel.FeaturesCarouselView
import com.zenrolio.foundation.android.userinteraction.subscription.view.WinBackFeaturesCarousel
import app.util.MiscUtils
import app.subscription.ui.AnimatorSelector
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import datetime.CalendarDate
import promo2.PromoScheduler
import sales.DateRangeSalesPeriod
import java.util.Calendar
import java.time.Duration
import appconfig.ScanHistory
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import offers.FeatureList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paywall's pages and plan buttons, each opened from the app's start with the type its config names. */
@RunWith(RobolectricTestRunner::class)
class PaywallPagesTest {
    private fun open(type: OfferType?, rebrand: Boolean = true): Activity {
        // The store is reset and the startup initializers run before the main screen is built, so
        // each call begins from the same state.
        StandInStore.reset()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val main = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        // No type: the app's own params for a promotion (the rebrand discount).
        val config = if (type == null) MiscUtils.buildPaywallParams(main, "push_promotion", true, rebrand)
        else SubscriptionConfig(type, 1, "drawer", null, "base", 2, 3, false, null, null, null, false)
        SubscriptionLauncher.launchForResult(main, config)
        // Robolectric only records the started intent, so the paywall activity is built from it
        // here.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
    }

    /**
     * Depth-first collection of views of the given class, including the receiver. A matching
     * view's own children are not searched, and a non-matching leaf gives an empty list.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } } ?: emptyList()

    /**
     * Only weekly and yearly are given, so the third plan slot is empty; orientation and
     * promotions are the parts tests vary.
     */
    private fun paywall(orientation: Orientation, promotions: Promotions = Promotions()) = Paywall(
        SuffixedLabel(com.zenrolio.barcodeplus.R.string.cd_close, SuffixType.PRO), AppImage(9, FixedSize(78), FixedSize(278)), null, null,
        StandardPlan(Standard.create(ScanHistory.weekly, ScanHistory.yearly), orientation), promotions, FeaturesConfig(FeatureList(emptyList())),
    )

    @Test
    fun planButtonsShowPricesSelectionAndPromoAndATapSelectsAnotherPlan() {
        val screen = open(paywall(Orientation.VERTICAL, Promotions(second = FixedValue(40))))
        val plans = screen.findViewById<ViewGroup>(R.id.plans_container)!!
        idleUntil { plans.all(AbstractPlanView::class.java).any { it.model?.loading == false } }
        val buttons = plans.all(AbstractPlanView::class.java)
        // Weekly and yearly shown, the third slot hidden; the yearly (SECOND) is preselected with its 40% label.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), buttons.map { it.visibility })
        assertEquals(listOf(false, true), buttons.take(2).map { it.isSelected })
        assertEquals("$29.99", buttons[1].model!!.price)
        // The installment price is the yearly $29.99 spread over twelve months: 29.99 / 12 is
        // about 2.499, shown as $2.50.
        assertEquals("$2.50", buttons[1].model!!.installmentPrice)
        assertTrue(buttons[1].findViewById<View>(R.id.promo_label)!!.visibility == View.VISIBLE)

        // The wait covers the posted selection change; after it, the yearly button must have lost
        // its selection.
        buttons[0].performClick()
        idleUntil { buttons[0].isSelected }
        assertEquals(false, buttons[1].isSelected)
    }

    @Test
    fun aSalesPeriodOpensTheDiscountPageWithItsCountdown() {
        // day(offset) is today moved by offset days, so the period runs from yesterday to two days
        // ahead.
        val day = { offset: Int -> CalendarDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }) }
        val period = DateRangeSalesPeriod(day(-1), day(2))
        // Placed at index 0 of the shared list and removed in finally, because the list outlives
        // this test.
        PromoScheduler.periods.add(0, period)
        try {
            val screen = open(null)
            val expire = screen.findViewById<TextView>(R.id.discount_expire_text)!!
            val plans = screen.findViewById<ViewGroup>(R.id.plans_container)!!
            idleUntil { plans.all(AbstractPlanView::class.java).any { it.model?.loading == false } }
            // The sale ends in about two days: the countdown names the days left, and keeps its form as it ticks.
            assertTrue(expire.text.toString(), expire.text.matches(Regex("[12] days? \\d\\d:\\d\\d:\\d\\d")))
            // Two seconds of looper time tick the countdown, and the text must keep the same form
            // afterwards.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue(expire.text.toString(), expire.text.matches(Regex("[12] days? \\d\\d:\\d\\d:\\d\\d")))
        } finally {
            PromoScheduler.periods.remove(period)
        }
    }

    @Test
    fun theAppsStandardPaywallShowsTheFeaturesCarouselWhichTurnsByItself() {
        val screen = open(null, rebrand = false)
        val carousel = screen.window.decorView.all(FeaturesCarouselView::class.java).single()
        val pager = carousel.all(ViewPager2::class.java).single()
        // The pager's pages are filled later, so the test waits for a non-empty adapter first.
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        // buildFeatureList(isFull = true): four feature cards; the first is shown, the next one after the auto-scroll delay.
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        // Three seconds of looper time pass the delay once, so the pager is on index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aWinBackOfferGetsTheWinBackPageWithItsFeatureImagesCarousel() {
        // The three plans fill the win-back offer's first, second and third slots in order.
        val plans = Standard.create(ScanHistory.weekly, ScanHistory.monthly, ScanHistory.yearly)
        // The 50 here is what the page is expected to show as "Save 50%", and the two drawables
        // feed the feature images carousel.
        val offer = WinBackOffer(SuffixedLabel(com.zenrolio.barcodeplus.R.string.cd_close, SuffixType.PRO), 50,
            WinBackPlan(WinBack(plans.first, plans.second, plans.third)), listOf(android.R.drawable.star_on, android.R.drawable.star_off))
        val config = SubscriptionConfig(offer, 1, "drawer", null, "base", 2, 3, false, null, null, null, false)
        // Built, not attached: the carousel's endless scroll animation would keep Robolectric's frame loop busy.
        val page = AnimatorSelector(config).selectAnimator(offer)
        // Given the application context and a null parent, so the view stays detached from any
        // window.
        val view = page.createView(ApplicationProvider.getApplicationContext(), null, config)
        val carousel = view.all(WinBackFeaturesCarousel::class.java).single()
        // The adapter reports Int.MAX_VALUE items rather than two, which is what lets the carousel
        // keep scrolling over just two images.
        assertEquals(Int.MAX_VALUE, carousel.adapter!!.itemCount)
        assertTrue(view.all(TextView::class.java).any { it.text.toString() == "Save 50%" })
    }
}
