package com.zenrolio.foundation.android.userinteraction.discounts.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import promo.notify.NotificationTimes
import promo.notify.PromoNotifications

/**
 * Receives the alarms that PromoNotifications schedules, one per coming sales period (the trigger
 * time is the intent's type), shows the promotion and records the time it was shown.
 */
class PromoNotificationScheduler : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "ACTION_SHOW_NOTIFICATION") return
        PromoNotifications.showPromoNotification(context)
        intent.type?.toLongOrNull()?.let(NotificationTimes::addShowedTime)
    }
}
