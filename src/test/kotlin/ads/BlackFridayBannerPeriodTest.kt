/*
 * Builds InHouseBlackFridayBannerConfiguration from periods dated relative to today. It checks
 * which one getCurrentSalesPeriodConfiguration picks, using each period's discount only as a
 * label.
 */
package ads

import app.ads.banner.BlackFridaySalesPeriodConfiguration
import app.ads.banner.InHouseBlackFridayBannerConfiguration
import datetime.CalendarDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sales.DateRangeSalesPeriod
import java.util.Calendar

/** The in-house Black Friday banner has a configuration only inside one of its sales periods. */
@RunWith(RobolectricTestRunner::class)
class BlackFridayBannerPeriodTest {

    private fun day(offset: Int) = CalendarDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) })

    private fun period(from: Int, to: Int, discount: Int) =
        BlackFridaySalesPeriodConfiguration(DateRangeSalesPeriod(day(from), day(to)), iconResId = 0, discount = discount)

    @Test
    fun currentPeriodIsTheFirstThatHoldsTodayWithBothEndsIncluded() {
        // endsToday and startsToday both hold today, so getting 20 from the first list shows that
        // the earliest match in list order wins and that the end day counts.
        val past = period(-10, -1, 10)
        val endsToday = period(-3, 0, 20)
        val startsToday = period(0, 3, 30)
        assertEquals(20, InHouseBlackFridayBannerConfiguration(listOf(past, endsToday, startsToday)).getCurrentSalesPeriodConfiguration()?.discount)
        // Without endsToday, getting 30 shows that the start day counts as well.
        assertEquals(30, InHouseBlackFridayBannerConfiguration(listOf(past, startsToday)).getCurrentSalesPeriodConfiguration()?.discount)
        // A past and a future period give null, and so does an empty list.
        assertNull(InHouseBlackFridayBannerConfiguration(listOf(past, period(1, 5, 40))).getCurrentSalesPeriodConfiguration())
        assertNull(InHouseBlackFridayBannerConfiguration(emptyList()).getCurrentSalesPeriodConfiguration())
    }
}
