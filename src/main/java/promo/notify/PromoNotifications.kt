/*
 * Schedules, shows and cancels promo notifications. scheduleTriggers sets one wake-up alarm per
 * time, each firing a broadcast to PromoNotificationScheduler. showPromoNotification posts a
 * notification that opens SubscriptionActivity above the app's launcher screen. cancelScheduled
 * removes that notification and the alarms for the trigger times stored in NotificationTimes.
 * Alarms are matched by PendingIntent, so scheduling and cancelling both go through
 * getPendingIntent.
 */
package promo.notify

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import com.zenrolio.barcodeplus.BarcodeScannerApp
import com.zenrolio.foundation.android.userinteraction.discounts.internal.PromoNotificationScheduler
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import app.billing.offers.SubscriptionConfig

import app.application.ApplicationHolder
import discounts.BlackFridaySales
import app.util.MiscUtils
import debug.DebugFlags
import debug.PlacementDebugInfo
import promo2.PromoScheduler

object PromoNotifications {

    fun cancelScheduled(context: BarcodeScannerApp) {
        val notificationManager = NotificationManagerCompat.from(context)
        // Same null tag and id as showPromoNotification, so a promo already on screen is removed.
        notificationManager.cancel(null, 69420)

        // Runs only when trigger times were stored; the key is cleared first, then each time's
        // alarm is cancelled.
        NotificationTimes.getTriggerTimes()?.let {
            val editor = NotificationTimes.prefs.edit()
            editor.remove("KEY_TRIGGER_TIMES")
            editor.apply()
            val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java) ?: error("The service AlarmManager could not be retrieved.")
            it.forEach { triggerTime ->
                val pendingIntent = getPendingIntent(context, triggerTime)
                alarmManager.cancel(pendingIntent)
                pendingIntent.cancel()
            }
        }
    }

    fun scheduleTriggers(context: Context, availableTimes: ArrayList<Long>) {
        availableTimes.forEach { triggerTime ->
            val pendingIntent = getPendingIntent(context, triggerTime)
            val alarmService =
                ContextCompat.getSystemService(context, AlarmManager::class.java) ?: error("The service AlarmManager could not be retrieved.")

            // RTC_WAKEUP reads triggerTime as wall-clock epoch milliseconds and wakes the device;
            // setAndAllowWhileIdle lets it fire during Doze, possibly late. Scheduling the same
            // time twice replaces the earlier alarm, since the PendingIntents are equal.
            alarmService.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingIntent
            )
        }
    }

    private fun getPendingIntent(context: Context, triggerTime: Long): PendingIntent {
        val intent = Intent("ACTION_SHOW_NOTIFICATION", null, context, PromoNotificationScheduler::class.java)
        // Intent equality compares the type but not extras, so putting the time here gives each
        // time its own PendingIntent under the shared request code 0; times 1000 and 2000 yield
        // two separate alarms.
        intent.type = triggerTime.toString()
        return PendingIntent.getBroadcast(ApplicationHolder.application, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun showPromoNotification(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        // Returns without posting when notifications are turned off, when there is no notification
        // config, or when PromoScheduler has no config.
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }
        val chanelId = "black_friday_sales"
        val promoNotificationData = BlackFridaySales.notificationConfig ?: return
        val channel = NotificationChannelCompat.Builder(chanelId, NotificationManager.IMPORTANCE_DEFAULT)
            .setName(promoNotificationData.channelName)
            .build()
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(channel)
        }
        val notificationBuilder = NotificationCompat.Builder(context, chanelId)
            .setSmallIcon(promoNotificationData.smallIcon)
            .setContentTitle(promoNotificationData.title)
            .setContentText(promoNotificationData.description)
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setStyle(NotificationCompat.BigTextStyle().bigText(promoNotificationData.description))
            .setColor(promoNotificationData.color)

        val promoAdapter = PromoScheduler.config?.let {
            MiscUtils.buildPaywallParams(
                context = context.applicationContext,
                placement = PlacementDebugInfo.placement(),
                isFull = DebugFlags.isEnabled(),
                isRebrand = true
            )
        } ?: return

        val intent = Intent(null, null, context, SubscriptionActivity::class.java).apply {
            // The paywall config is tagged with the push_promotion placement before it reaches
            // SubscriptionActivity.
            putExtra(
                "KEY_CONFIG",
                (promoAdapter as SubscriptionConfig).withPlacement(
                    placement = "push_promotion",
                )

            )
        }

        // The launcher activity sits below the subscription screen so Back leads into the app;
        // without a launch intent the stack holds only SubscriptionActivity.
        val backIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className?.let { launchActivity ->
            Intent.makeMainActivity(
                ComponentName(context.packageName, launchActivity)
            )
        }

        val resultPendingIntent = TaskStackBuilder.create(context).apply {
            backIntent?.let { addNextIntent(it) }
            addNextIntent(intent)
        }.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)!!

        val notification = notificationBuilder.setContentIntent(resultPendingIntent).build()
        // The fixed id makes a new promo replace the previous one. NotificationManagerCompat
        // routes side-channel notifications itself.
        @Suppress("MissingPermission")
        notificationManager.notify(null, 69420, notification)
    }
}
