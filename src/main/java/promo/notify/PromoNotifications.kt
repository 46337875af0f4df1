package promo.notify

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import b2.A_2
import b2.H_2
import b2.Z_2
import b2.c0_2
import b2.f0_2
import b2.g0_2
import b2.m_2
import b2.n_2
import b2.r0_2
import c2.b_2

import com.zenrolio.barcodeplus.BarcodeScannerApp
import com.zenrolio.foundation.android.userinteraction.discounts.internal.PromoNotificationScheduler
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig

import app.ApplicationHolder
import app.scanner3.PurchaseConfig
import app.util.MiscUtils
import debug.DebugFlags
import debug.PlacementDebugInfo
import promo2.PromoScheduler

object PromoNotifications {

    fun cancelScheduled(context: BarcodeScannerApp) {
        val notificationManager = g0_2(context)
        // Same id as the posted promo, so this removes a shown promo notification.
        notificationManager.a.cancel(null, 69420)

        // Stored times are cleared before their alarms are cancelled; with none stored, only the
        // notification is cancelled.
        NotificationTimes.getTriggerTimes()?.let {
            val editor = NotificationTimes.prefs.edit()
            editor.remove("KEY_TRIGGER_TIMES")
            editor.apply()
            val alarmManager = b_2.getSystemService(context, AlarmManager::class.java) ?: error("The service AlarmManager could not be retrieved.")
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
                b_2.getSystemService(context, AlarmManager::class.java) ?: error("The service AlarmManager could not be retrieved.")

            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; this alarm may fire
            // during idle but not at an exact time.
            alarmService.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingIntent
            )
        }
    }

    private fun getPendingIntent(context: Context, triggerTime: Long): PendingIntent {
        val intent = Intent("ACTION_SHOW_NOTIFICATION", null, context, PromoNotificationScheduler::class.java)
        // The request code is always 0, so the trigger time in the type is what keeps each alarm's
        // PendingIntent distinct and lets cancelScheduled rebuild a matching one.
        intent.type = triggerTime.toString()
        // FLAG_IMMUTABLE is required from API 31.
        return PendingIntent.getBroadcast(ApplicationHolder.application, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun showPromoNotification(context: Context) {
        val notificationManager = g0_2(context)
        // Disabled notifications skip channel creation as well.
        if (!notificationManager.a.areNotificationsEnabled()) {
            return
        }
        val chanelId = "black_friday_sales"
        val promoNotificationData = PurchaseConfig.promoNotification ?: return
        val channelBuilder = n_2(chanelId, NotificationManager.IMPORTANCE_DEFAULT)
            .b(promoNotificationData.channelName)
            .a()
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            m_2.c(notificationManager.a, channelBuilder.a())
        }
        val notificationBuilder = H_2(context, chanelId)
            .m(promoNotificationData.smallIcon)
            .i(promoNotificationData.contentTitle)
            .h(promoNotificationData.contentText)
            .l(Notification.PRIORITY_DEFAULT)
            .n(A_2().g(promoNotificationData.contentText))
            .f(promoNotificationData.color)
            .d()

        val promoAdapter = PromoScheduler.config?.let {
            MiscUtils.buildPaywallParams(
                app = it.application as BarcodeScannerApp,
                placement = PlacementDebugInfo.placement(),
                debugSettings = DebugFlags.isEnabled(),
                pushPromotion = true
            )
        }

        val intent = Intent(null, null, context, SubscriptionActivity::class.java).apply {
            putExtra(
                "KEY_CONFIG",
                SubscriptionConfig.withPlacement(
                    config = promoAdapter as SubscriptionConfig,
                    name = "push_promotion",
                )

            )
        }

        // The launch activity is placed under the subscription screen so Back returns to the app;
        // without one, only the subscription screen is stacked.
        val backIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className?.let { launchActivity ->
            Intent.makeMainActivity(
                ComponentName(context.packageName, launchActivity)
            )
        }

        val resultPendingIntent = r0_2.c(context).apply {
            backIntent?.let { a(it) }
            a(intent)
        }.d()!!

        val notification = notificationBuilder.g(resultPendingIntent).b()
        val extras = Z_2.a(notification)

        // Extras asking for the side channel route the record through a lazily created shared
        // instance, guarded so only one is built, and any posted notification with this id is
        // removed.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            val record = c0_2(
                context.packageName,
                notification
            )
            synchronized(g0_2.e) {
                if (g0_2.f == null) {
                    g0_2.f = f0_2(context.applicationContext)
                }
                g0_2.f.b(record)
            }
            notificationManager.a.cancel(null, 69420)
        } else {
            // The fixed id makes a new promo replace the previous one.
            notificationManager.a.notify(null, 69420, notification)
        }
    }
}
