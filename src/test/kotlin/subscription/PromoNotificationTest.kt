package subscription

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.billing.offers.Discount2
import app.billing.offers.SubscriptionConfig
import app.chart.CountdownView
import app.chart.PromoView
import app.purchase2.PurchaseManager
import app.subscription.plans.AbstractPlanView
import app.ui.barcodes.BarcodeTypeItem
import app.ui.barcodes.BarcodeTypeViewHolder
import appconfig.ScanHistory
import barcode.BarcodeType
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.idleUntil
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import com.zenrolio.barcodeplus.ui.view.InputFieldView
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import com.zenrolio.foundation.android.userinteraction.subscription.R as SubscriptionR
import datetime.CalendarDate
import freemium.FreemiumManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import promo.notify.NotificationTimes
import promo2.PromoScheduler
import sales.DateRangeSalesPeriod
import java.util.Calendar

/** The sales promotion from the app's start: during a period the app shows its offer and schedules its notification. */
@RunWith(RobolectricTestRunner::class)
class PromoNotificationTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    private fun day(offset: Int) = CalendarDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) })

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val period = DateRangeSalesPeriod(day(-1), day(3)).also { PromoScheduler.periods.add(0, it) }

    @Before
    fun freshTimes() {
        // The store is kept from the first Application of this JVM; a new process starts with none.
        NotificationTimes.prefs.edit().clear().commit()
    }

    @After
    fun endPeriod() {
        PromoScheduler.periods.remove(period)
    }

    /** A later start of the app (a first start gets no promotion), up to its main screen. */
    private fun startApp(): MainScreenActivity {
        FreemiumManager.onAppStart(app)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get().also { idle() }
    }

    @Test
    fun duringASalesPeriodItsNotificationIsScheduledAndOpensTheDiscountPaywallSellingTheSaleProducts() {
        startApp()
        // The period has begun, so its alarm is at noon today (the coming Black Fridays get theirs).
        val alarm = alarms.single { CalendarDate(Calendar.getInstance().apply { timeInMillis = it.triggerAtMs }) == day(0) }
        assertEquals(12, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }.get(Calendar.HOUR_OF_DAY))

        // The alarm goes off: the notification opens the paywall with the discount offer.
        val alarmIntent = shadowOf(alarm.operation).savedIntent
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(alarm)
        idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(SubscriptionActivity::class.java.name, opened.component!!.className)
        @Suppress("DEPRECATION")
        val config = opened.getParcelableExtra<SubscriptionConfig>("KEY_CONFIG")!!
        assertEquals("push_promotion", config.placement)
        assertEquals(period.end().calendar.timeInMillis, ((config.type as Discount2).discountBlockConfig).endDate.time)
        assertTrue(alarmIntent.type!!.toLong() in NotificationTimes.getShowedTimes())

        // The discount page: each plan's regular price crossed out beside its sale price; the selected (monthly) plan buys its sale product, unpaid.
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, opened).setup().get()
        fun View.plans(): List<AbstractPlanView> = if (this is AbstractPlanView) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.plans() }?.toList().orEmpty()
        val plans = screen.findViewById<ViewGroup>(SubscriptionR.id.plans_container)!!
        idleUntil { plans.plans().any { it.model?.loading == false } }
        val prices = plans.plans().map { it.model!!.price to it.model!!.originalPrice }
        assertEquals(listOf("$1.74" to "$2.49", "$4.19" to "$5.99", "$20.99" to "$29.99"), prices)
        screen.findViewById<View>(SubscriptionR.id.purchase_button)!!.performClick()
        idle()
        assertEquals(listOf("premium_monthly_discount"), StandInStore.billingFlows)
        assertFalse(PurchaseManager.instance.isPurchased(ScanHistory.monthlyDiscount) || screen.isFinishing)
    }

    @Test
    fun duringASalesPeriodTheTemplatesShowTheOfferWithItsCountdown() {
        val main = startApp()
        main.binding.crossPromotionButton.performClick()
        val create = Robolectric.buildActivity(CreateCodeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        // A note: the text category (found by its title), its text, confirm.
        val categories = create.requireViewById<RecyclerView>(R.id.recycler_view).apply { layout(0, 0, 1080, 1920) }
        val textTitle = app.getString(BarcodeTypeItem(BarcodeType.TEXT).titleResId)
        (0 until categories.adapter!!.itemCount).mapNotNull { categories.findViewHolderForAdapterPosition(it) as? BarcodeTypeViewHolder }
            .first { it.title.text == textTitle }.itemView.performClick()
        idle()
        create.requireViewById<InputFieldView>(R.id.inputField).setText("sale")
        create.requireViewById<ViewGroup>(R.id.confirmButton).getChildAt(0).performClick()
        idle()

        val container = create.requireViewById<LinearLayout>(R.id.actionButton)
        assertTrue(container.getChildAt(0) is PromoView)
        val countdown = container.getChildAt(1) as CountdownView
        // Not quite three days are left until the period's end.
        assertTrue(countdown.text.toString(), countdown.text.matches(Regex("2 days 23:59:\\d\\d")))
    }

    @Test
    fun aBoughtPremiumPlanEndsTheNotificationsAndTheOffer() {
        val main = startApp()
        assertTrue(alarms.isNotEmpty())
        StandInStore.payNextPurchase()
        PurchaseManager.instance.client.purchase2(main, ScanHistory.yearly, null)
        idle()
        // The next screen that resumes finds a plan owned: the alarm and its stored time go.
        Robolectric.buildActivity(MainScreenActivity::class.java).setup()
        idle()
        assertEquals(0, alarms.size)
        assertEquals(null, NotificationTimes.getTriggerTimes())
        assertEquals(false, PromoView.isPromoEligible())
    }
}
