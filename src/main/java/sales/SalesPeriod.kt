package sales

import datetime.CalendarDate

/** A period in which the app runs a sale (a discount promotion); both days are included. */
interface SalesPeriod {
    val start: CalendarDate
    val end: CalendarDate

    fun start(): CalendarDate = start

    fun end(): CalendarDate = end

    companion object {
        /** The Black Friday sales: from the Friday before the fourth Thursday of November to the Monday after it. */
        val all: List<SalesPeriod>
            get() {
                val year = CalendarDate.today().year
                return (year..year + 1).map { blackFriday(it) }
            }

        private fun blackFriday(year: Int): SalesPeriod {
            val thanksgiving = java.util.Calendar.getInstance().apply {
                clear()
                set(year, java.util.Calendar.NOVEMBER, 1)
                while (get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.THURSDAY) add(java.util.Calendar.DAY_OF_MONTH, 1)
                add(java.util.Calendar.DAY_OF_MONTH, 21)
            }
            val start = (thanksgiving.clone() as java.util.Calendar).apply { add(java.util.Calendar.DAY_OF_MONTH, -6) }
            val end = (thanksgiving.clone() as java.util.Calendar).apply { add(java.util.Calendar.DAY_OF_MONTH, 4) }
            return DateRangeSalesPeriod(CalendarDate(start), CalendarDate(end))
        }
    }
}

class DateRangeSalesPeriod(override val start: CalendarDate, override val end: CalendarDate) : SalesPeriod
