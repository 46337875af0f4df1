/*
 * Holds the process-wide promotion state and decides when promo notifications fire.
 * findActivePeriod picks the sales period covering today, which isPromoEligible and the launch and
 * check actions build on. scheduleNotifications turns every upcoming period not yet shown into one
 * trigger time, stores those times in prefs, and hands them to PromoNotifications. isEnabled and
 * handledPeriods must be set before the eligibility and ownership checks give anything but their
 * defaults.
 */
package promo2

import androidx.core.content.edit
import billing.subscription.Product
import com.zenrolio.barcodeplus.BarcodeScannerApp
import datetime.CalendarDate
import datetime.DateFactory
import datetime.DateProvider
import datetime.SettingsProvider
import datetime.Trigger
import datetime.TriggerFactory
import debug.DebugSettings
import android.app.Activity
import android.content.Context
import app.billing.offers.SubscriptionConfig
import app.util.MiscUtils
import discounts.BlackFridaySales
import freemium.FreemiumManager
import app.main.BaseApplication
import promo.notify.NotificationTimes
import promo.notify.PromoNotifications
import app.purchase2.PurchaseManager
import sales.DateRangeSalesPeriod
import sales.SalesPeriod
import java.util.Calendar

object PromoScheduler {
    /**
     * Products checked by areAllSkusOwned; while empty, that check returns true.
     */
    var handledPeriods: List<Product> = emptyList()
    /**
     * A mutable copy of SalesPeriod.all, searched in order so the first matching period wins.
     */
    val periods: MutableList<SalesPeriod> = SalesPeriod.all.toMutableList()
    /**
     * Re-read on every access; PromoLaunchAction builds paywall parameters only while it is
     * non-null.
     */
    val config get() = BlackFridaySales.discountConfigProvider
    /**
     * False by default, which keeps isPromoEligible false until set.
     */
    var isEnabled: Boolean = false

    fun findActivePeriod(): SalesPeriod? {
        // In promo test mode a window from ten days ago to ten days ahead is returned, so a period
        // is always active.
        if (DebugSettings.isDebugEnabled() && DebugSettings.isPromoTestEnabled()) {
            val startCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -10) }
            val start = CalendarDate(startCal)
            val endCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }
            val end = CalendarDate(endCal)
            return DateRangeSalesPeriod(start, end)
        } else {
            val now = DateProvider.today()
            // Both ends are inclusive by day: a period from day 5 to day 9 matches on days 5 and 9
            // but not on day 10.
            return periods.firstOrNull { period ->
                period.start().compareByDay(now) <= 0 && now.compareByDay(period.end()) <= 0
            }
        }
    }

    fun isPromoEligible(): Boolean {
        // appStarts must exceed 1, so the first start is never eligible.
        return isEnabled &&
                findActivePeriod() != null &&
                FreemiumManager.appStarts > 1
    }

    // True when none of the handled products has been purchased.
    fun areAllSkusOwned(): Boolean {
        val list = handledPeriods
        val purchaseManager = PurchaseManager.getInstance()
        var noneOwned = true
        for (product in list) {
            // The first product reported as purchased ends the loop and makes the result false.
            if (purchaseManager.purchase(product)) {
                noneOwned = false
                break
            }
        }
        return noneOwned
    }

    fun scheduleNotifications(app: BarcodeScannerApp) {
        val shownCalendarDates: MutableList<CalendarDate> = ArrayList()
        for (timeMillis in NotificationTimes.getShowedTimes()) {
            // Stored shown times are millisecond values, turned into calendar dates for the range
            // checks below.
            shownCalendarDates.add(DateProvider.fromDateTime(DateFactory.fromMillis(timeMillis.toLong())))
        }
        val upcoming = ArrayList<SalesPeriod>()
        val now = DateProvider.today()
        for (period in periods) {
            // Periods that have not yet ended, including future ones, are kept; the end day itself
            // still counts.
            if (now.compareByDay(period.end()) <= 0) {
                upcoming.add(period)
            }
        }
        val unshown: MutableList<SalesPeriod> = ArrayList()
        for (period in upcoming) {
            var wasShown = false
            if (shownCalendarDates.isNotEmpty()) {
                for (shownDate in shownCalendarDates) {
                    // One shown date inside the period's range, with both ends inclusive,
                    // suppresses all further notifications for that period.
                    if (shownDate.compareTo(period.end()) <= 0 && shownDate.compareTo(period.start()) >= 0) {
                        wasShown = true
                        break
                    }
                }
            }
            if (!wasShown) {
                unshown.add(period)
            }
        }
        val nextOccurrence = ArrayList<Trigger>()
        for (period in unshown) {
            val startDate = period.start()
            // A future period fires on its start day, a running one today, both at the default
            // time: on day 3, a period starting day 5 gives day 5, while one spanning days 1 to 7
            // gives day 3.
            val anchor = if (now.compareByDay(startDate) < 0) startDate else now
            nextOccurrence.add(TriggerFactory.create(anchor, SettingsProvider.defaultTime()))
        }
        // With nothing left to announce, all scheduled notifications are cancelled.
        if (nextOccurrence.isEmpty()) {
            PromoNotifications.cancelScheduled(app)
        } else {
            val times = ArrayList<Long>()
            for (trigger in nextOccurrence) {
                times.add(trigger.toMillis())
            }
            val prefs = NotificationTimes.prefs
            prefs.edit {
                val stringTimes = ArrayList<String>()
                for (time in times) {
                    stringTimes.add(time.toString())
                }
                // Saved as a set, so two periods anchored to the same moment are stored once,
                // while the list passed to scheduleTriggers keeps both.
                putStringSet("KEY_TRIGGER_TIMES", stringTimes.toSet())
            }
            PromoNotifications.scheduleTriggers(app, times)
        }
    }

    /** The paywall that the sales' promotion opens: the discount campaign of the active period. */
    fun createDiscountConfig(context: Context): SubscriptionConfig =
        MiscUtils.buildPaywallParams(context, "push_promotion", false, true)

    /**
     * Run as each activity resumes: while a promotion can run, the notifications of the coming
     * periods are scheduled; once it cannot (a product was bought, or the sales are over), they
     * are cancelled.
     */
    fun updatePromoState(app: BarcodeScannerApp, activity: Activity) {
        // Notifications are cancelled when either the eligibility check or the ownership check
        // fails.
        if (isPromoEligible() && areAllSkusOwned()) {
            scheduleNotifications(app)
        } else {
            PromoNotifications.cancelScheduled(app)
        }
    }

    fun showNotification(activity: Activity) {
        PromoNotifications.showPromoNotification(activity)
    }
}
