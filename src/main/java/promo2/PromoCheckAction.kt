/*
 * Records that the active sales period's promotion has been handled, then rebuilds the promo
 * notification schedule so that period is skipped.
 */
package promo2

import androidx.core.content.edit
import com.zenrolio.barcodeplus.BarcodeScannerApp
import datetime.DateFactory
import promo.notify.NotificationTimes
import promo.notify.PromoNotifications
import app.subscription.OpenEvent

class PromoCheckAction(
    private val app: BarcodeScannerApp
) {
    suspend operator fun invoke(event: OpenEvent) {
        // With no active period nothing is written, cancelled or rescheduled.
        val period = PromoScheduler.findActivePeriod() ?: return
        val prefs = NotificationTimes.prefs
        prefs.edit {
            // This period key is the one PromoLaunchAction reads to decide whether the launch
            // paywall was already handled.
            putBoolean("" + period.start().keyPart() + period.end().keyPart(), true)
        }
        NotificationTimes.addShowedTime(DateFactory.now().toMillis())
        PromoNotifications.cancelScheduled(app)
        PromoScheduler.scheduleNotifications(app)
    }
}
