package datetime

import java.util.Calendar

/** A day of the calendar, in the device's time zone. */
class CalendarDate(calendar: Calendar) : Comparable<CalendarDate> {
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)

    constructor(year: Int, month: Int, day: Int) : this(Calendar.getInstance().apply { clear(); set(year, month, day) })

    /** The start of this day. */
    val calendar: Calendar
        get() = Calendar.getInstance().apply { clear(); set(year, month, day) }

    fun compareByDay(other: CalendarDate): Int = compareTo(other)

    override fun compareTo(other: CalendarDate): Int = compareValuesBy(this, other, { it.year }, { it.month }, { it.day })

    /** The day as yyyyMMdd, for keys. */
    fun keyPart(): String = String.format("%04d%02d%02d", year, month + 1, day)

    override fun equals(other: Any?) = other is CalendarDate && compareTo(other) == 0

    override fun hashCode() = (year * 12 + month) * 31 + day

    override fun toString() = keyPart()

    companion object {
        fun today() = CalendarDate(Calendar.getInstance())
    }
}

/** A moment, in milliseconds since the epoch. */
class DateTime(private val millis: Long) {
    fun toMillis() = millis
}

object DateFactory {
    fun fromMillis(millis: Long) = DateTime(millis)

    fun now() = DateTime(System.currentTimeMillis())
}

object DateProvider {
    fun today() = CalendarDate.today()

    fun fromDateTime(dateTime: DateTime) = CalendarDate(Calendar.getInstance().apply { timeInMillis = dateTime.toMillis() })
}

/** A time of day. */
class TimeOfDay(val hour: Int, val minute: Int)

object SettingsProvider {
    /** Promotions are announced at this time of day. */
    fun defaultTime() = TimeOfDay(12, 0)
}

/** A moment at which something is to happen. */
class Trigger(private val millis: Long) {
    fun toMillis() = millis
}

object TriggerFactory {
    fun create(date: CalendarDate, time: TimeOfDay) = Trigger(date.calendar.apply {
        set(Calendar.HOUR_OF_DAY, time.hour)
        set(Calendar.MINUTE, time.minute)
    }.timeInMillis)
}
