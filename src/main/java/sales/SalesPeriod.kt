package sales

import datetime.CalendarDate
import discounts.BlackFridaySales
import java.util.Calendar

/** A period in which the app runs a sale (a discount promotion); both days are included. */
interface SalesPeriod {
    fun start(): CalendarDate

    fun end(): CalendarDate

    companion object {
        /**
         * Black Friday to Cyber Monday of this year and the next, then the periods the app adds.
         */
        val all: List<SalesPeriod>
            get() {
                val year = Calendar.getInstance().get(Calendar.YEAR)
                return listOf(blackFriday(year), blackFriday(year + 1)) + BlackFridaySales.additionalPeriods
            }

        /** The day after the fourth Thursday of November, through the Monday after it. */
        fun blackFriday(year: Int): SalesPeriod {
            val calendar = Calendar.getInstance().apply { clear(); set(year, Calendar.NOVEMBER, 1) }
            val firstThursday = 1 + (Calendar.THURSDAY - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7
            val friday = firstThursday + 21 + 1
            return DateRangeSalesPeriod(
                CalendarDate.of(year, Calendar.NOVEMBER, friday),
                CalendarDate.of(year, Calendar.NOVEMBER, friday + 3),
            )
        }
    }
}

class DateRangeSalesPeriod(private val start: CalendarDate, private val end: CalendarDate) : SalesPeriod {
    override fun start() = start

    override fun end() = end

    override fun toString() = "DateRangeSalesPeriod(${start.keyPart()}-${end.keyPart()})"
}
