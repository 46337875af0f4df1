package subscription

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.billing.offers.Discount2
import app.billing.offers.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.discounts.internal.PromoNotificationScheduler
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import promo2.PromoScheduler
import datetime.CalendarDate
import freemium.FreemiumManager
import promo.notify.NotificationTimes
import sales.DateRangeSalesPeriod
import java.util.Calendar

/** The sales promotion that the app sets up at start: during a period its notification is scheduled and opens the discount paywall. */
@RunWith(RobolectricTestRunner::class)
class PromoNotificationTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun day(offset: Int) = CalendarDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) })

    @Test
    fun duringASalesPeriodItsNotificationIsScheduledAndOpensTheDiscountPaywall() {
        val period = DateRangeSalesPeriod(day(-1), day(2))
        PromoScheduler.periods.add(0, period)
        try {
            // A later start of the app, during the period: the period gets an alarm at noon today.
            FreemiumManager.onAppStart(ApplicationProvider.getApplicationContext())
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            Robolectric.buildActivity(ComponentActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val today = day(0)
            val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single {
                val at = CalendarDate(Calendar.getInstance().apply { timeInMillis = it.triggerAtMs })
                at == today && at.calendar.get(Calendar.HOUR_OF_DAY) == 12
            }

            // The alarm goes off: the notification opens the paywall with the discount offer.
            val alarmIntent = shadowOf(alarm.operation).savedIntent
            PromoNotificationScheduler().onReceive(context, alarmIntent)
            val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
            val opened = shadowOf(notification.contentIntent).savedIntents.last()
            assertEquals(SubscriptionActivity::class.java.name, opened.component!!.className)
            @Suppress("DEPRECATION")
            val config = opened.getParcelableExtra<SubscriptionConfig>("KEY_CONFIG")!!
            assertEquals("push_promotion", config.placement)
            assertEquals(period.end().calendar.timeInMillis, ((config.type as Discount2).discountBlockConfig).endDate.time)
            assertTrue(alarmIntent.type!!.toLong() in NotificationTimes.getShowedTimes())
        } finally {
            PromoScheduler.periods.remove(period)
        }
    }
}
