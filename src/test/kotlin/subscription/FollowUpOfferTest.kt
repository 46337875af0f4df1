package subscription

import com.zenrolio.barcodeplus.idleUntil
import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.billing.offers.AppImage
import app.billing.offers.Discount
import app.billing.offers.DiscountOffer
import app.billing.offers.ExtendedTrial
import app.billing.offers.FeaturesConfig
import app.billing.offers.FixedSize
import app.billing.offers.Paywall
import app.billing.offers.Promotions
import app.billing.offers.Standard
import app.billing.offers.StandardPlan
import app.billing.offers.SubscriptionConfig
import app.billing.offers.SuffixType
import app.billing.offers.SuffixedLabel
import app.purchase2.PurchaseManager
import app.subscription.SubscriptionLauncher
import app.text3.TypefaceSpan
import appconfig.ScanHistory
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import offers.FeatureList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paywall's follow-up offer: shown when a paywall whose config names one is closed unpaid. */
@RunWith(RobolectricTestRunner::class)
class FollowUpOfferTest {
    /** A RedistButton's listener sits on its inner MaterialButton. */
    private fun tap(button: android.view.ViewGroup) = button.getChildAt(0).performClick()

    /** Opens the paywall from the app's start with [offer] as its follow-up, waits for the prices, and presses back. */
    private fun openAndCloseUnpaid(offer: DiscountOffer): SubscriptionActivity {
        StandInStore.reset()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val main = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val paywall = Paywall(
            SuffixedLabel(R.string.cd_close, SuffixType.PRO), AppImage(9, FixedSize(78), FixedSize(278)), null, null,
            StandardPlan(Standard.create(ScanHistory.weekly, ScanHistory.yearly)), Promotions(), FeaturesConfig(FeatureList(emptyList())),
            followupOffer = offer,
        )
        SubscriptionLauncher.launchForResult(main, SubscriptionConfig(paywall, 1, "drawer", null, "base", 2, 3, false, null, null, null, false))
        val screenIntent = shadowOf(main).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, screenIntent).setup().get()
        val plans = screen.findViewById<android.view.ViewGroup>(R.id.plans_container)!!
        idleUntil { ArrayList<View>().also { plans.findViewsWithText(it, "$29.99", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun closingThePaywallUnpaidShowsTheDiscountWhosePrimaryStartsBillingAndSecondaryClosesBoth() {
        // Back while unpaid: the paywall stays and the follow-up sheet opens over it.
        val screen = openAndCloseUnpaid(Discount(ScanHistory.yearly, image = android.R.drawable.star_on, discount = 30))
        assertFalse(screen.isFinishing)
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(25698, started.requestCode)
        val dialog = Robolectric.buildActivity(InteractionDialog::class.java, started.intent).setup().get()
        assertEquals("Get 30% off premium", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        // The yearly plan's 3-day trial, then the price before the discount struck through and the store's price.
        val price = dialog.findViewById<TextView>(R.id.origin_price)!!.text as Spanned
        assertEquals("3 days free, then $42.84 $29.99 / year", price.toString())
        val strike = price.getSpans(0, price.length, StrikethroughSpan::class.java).single()
        assertEquals("$42.84", price.subSequence(price.getSpanStart(strike), price.getSpanEnd(strike)).toString())

        // Primary: the billing flow for the offer's product; unpaid, nothing is granted and the sheet stays.
        tap(dialog.findViewById(R.id.btnPrimary)!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("premium_yearly"), StandInStore.billingFlows)
        assertFalse(PurchaseManager.getInstance().isPurchased(ScanHistory.yearly))
        assertFalse(dialog.isFinishing)

        // Secondary: the sheet closes marked as closed by the user, and the paywall then closes unpaid.
        tap(dialog.findViewById(R.id.btnSecondary)!!)
        idleUntil { dialog.isFinishing }
        val result = shadowOf(dialog).resultIntent
        assertTrue(result.getBooleanExtra("followup_offer_closed", false))
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra(SubscriptionActivity.EXTRA_PURCHASED, true))
    }

    @Test
    fun aTrialFollowUpShowsItsTrialDaysAndIsOfferedOnlyOnce() {
        val screen = openAndCloseUnpaid(ExtendedTrial(ScanHistory.yearly, image = android.R.drawable.star_on))
        val dialog = Robolectric.buildActivity(InteractionDialog::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        assertEquals("Try every premium feature with 3 days free.", dialog.findViewById<TextView>(R.id.description)!!.text.toString())
        // With a trial, the part before the first comma is highlighted.
        val price = dialog.findViewById<TextView>(R.id.origin_price)!!.text as Spanned
        assertEquals("3 days free, then $29.99 / year", price.toString())
        assertEquals(11, price.getSpanEnd(price.getSpans(0, price.length, TypefaceSpan::class.java).single()))

        // The next unpaid close of a paywall goes straight out.
        val again = openAndCloseUnpaid(ExtendedTrial(ScanHistory.yearly, image = android.R.drawable.star_on))
        assertTrue(again.isFinishing)
    }
}
