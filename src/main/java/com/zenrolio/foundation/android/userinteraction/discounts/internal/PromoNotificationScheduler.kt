package com.zenrolio.foundation.android.userinteraction.discounts.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import promo.notify.NotificationTimes
import promo.notify.PromoNotifications

/**
 * Receives the promotion alarms that PromoNotifications schedules: shows the promotion
 * notification and records the alarm's time (carried as the intent's type) as shown.
 */
class PromoNotificationScheduler : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "ACTION_SHOW_NOTIFICATION") return
        PromoNotifications.showPromoNotification(context)
        intent.type?.toLongOrNull()?.let { NotificationTimes.addShowedTime(it) }
    }
}
