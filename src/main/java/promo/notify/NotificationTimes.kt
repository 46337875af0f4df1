/*
 * Keeps promo notification times in a private SharedPreferences file, as string sets parsed back
 * to Long; absent shown times read as empty, absent trigger times as null.
 */
package promo.notify

import android.content.Context
import androidx.core.content.edit
import app.main.BaseApplication

object NotificationTimes {
    val prefs = BaseApplication.getInstance().getSharedPreferences("promo_notification_times", Context.MODE_PRIVATE)

    fun getShowedTimes(): Collection<Long> {
        return prefs.getStringSet("KEY_SHOWED_NOTIFICATION_TIMES", null)?.map { it.toLong() }
            ?: emptySet()
    }

    fun getTriggerTimes(): ArrayList<Long>? {
        return prefs.getStringSet("KEY_TRIGGER_TIMES", null)?.mapTo(ArrayList()) { it.toLong() }
    }

    /**
     * Writes a fresh set, because sets read from SharedPreferences must not be changed in place.
     */
    fun addShowedTime(id: Long) {
        prefs.edit {
            val showedTimes = getShowedTimes().map { it.toString() }.toMutableSet()
            val newItems = showedTimes + id.toString()
            putStringSet("KEY_SHOWED_NOTIFICATION_TIMES", newItems)
        }
    }

}
