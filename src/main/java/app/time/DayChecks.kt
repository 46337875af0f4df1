package app.time

import java.util.Calendar

/** True when this time in ms falls on today's calendar date in the default time zone. */
fun Long.isWithinLastDay(): Boolean = daysBeforeToday(this) == 0

/** True when this time in ms falls on yesterday's calendar date in the default time zone. */
fun Long.isWithinPreviousDay(): Boolean = daysBeforeToday(this) == 1

private fun daysBeforeToday(time: Long): Int {
    val day = Calendar.getInstance().apply { timeInMillis = time }
    val today = Calendar.getInstance()
    if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
        return today.get(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR)
    }
    day.add(Calendar.DAY_OF_YEAR, 1)
    val isYesterday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
        day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    return if (isYesterday) 1 else Int.MAX_VALUE
}
