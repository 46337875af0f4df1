package datetime

import java.util.Calendar

/** A calendar day in the default time zone; the time of day is ignored in comparisons. */
class CalendarDate(val calendar: Calendar) : Comparable<CalendarDate> {
    val year: Int get() = calendar.get(Calendar.YEAR)

    /** 0 for January, as in Calendar. */
    val month: Int get() = calendar.get(Calendar.MONTH)

    val day: Int get() = calendar.get(Calendar.DAY_OF_MONTH)

    /** Negative, zero or positive as this day is before, the same as or after the other. */
    fun compareByDay(other: CalendarDate): Int =
        compareValuesBy(this, other, { it.year }, { it.month }, { it.day })

    override fun compareTo(other: CalendarDate): Int = compareByDay(other)

    /** The day as yyyyMMdd, for preference keys. */
    fun keyPart(): String = "%04d%02d%02d".format(year, month + 1, day)

    override fun equals(other: Any?) = other is CalendarDate && compareByDay(other) == 0

    override fun hashCode() = keyPart().hashCode()

    override fun toString() = "CalendarDate(${keyPart()})"

    companion object {
        fun of(year: Int, month: Int, day: Int) =
            CalendarDate(Calendar.getInstance().apply { clear(); set(year, month, day) })
    }
}
