package datetime

import java.util.Calendar

/** A point in time. */
class DateTime(private val millis: Long) {
    fun toMillis(): Long = millis
}

object DateFactory {
    fun now(): DateTime = DateTime(System.currentTimeMillis())

    fun fromMillis(millis: Long): DateTime = DateTime(millis)
}

object DateProvider {
    fun today(): CalendarDate = CalendarDate(Calendar.getInstance())

    fun fromDateTime(dateTime: DateTime): CalendarDate =
        CalendarDate(Calendar.getInstance().apply { timeInMillis = dateTime.toMillis() })
}

/** A time of day. */
class TimeOfDay(val hour: Int, val minute: Int)

object SettingsProvider {
    /** When promotion notifications are shown on their day. */
    fun defaultTime(): TimeOfDay = TimeOfDay(12, 0)
}

/** A moment at which something is to happen. */
class Trigger(private val millis: Long) {
    fun toMillis(): Long = millis
}

object TriggerFactory {
    fun create(date: CalendarDate, time: TimeOfDay): Trigger =
        Trigger(Calendar.getInstance().apply {
            clear()
            set(date.year, date.month, date.day, time.hour, time.minute)
        }.timeInMillis)
}
