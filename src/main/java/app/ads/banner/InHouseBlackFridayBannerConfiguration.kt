/*
 * Chooses which Black Friday configuration applies today from an ordered list. Normally it returns
 * the first entry whose period contains today's date, or null. In debug mode with the sales-period
 * override turned on, it builds a period around today from the first entry's styling, so the
 * banner can be shown outside real sale dates.
 */
package app.ads.banner

import debug.DebugSettings
import sales.DateRangeSalesPeriod
import datetime.CalendarDate
import java.util.Calendar

data class InHouseBlackFridayBannerConfiguration(
    val salesPeriodConfigurations: List<BlackFridaySalesPeriodConfiguration>,
) {
    fun getCurrentSalesPeriodConfiguration(): BlackFridaySalesPeriodConfiguration? {
        // The isNotEmpty check keeps first() below from throwing when the list is empty. With an
        // empty list the normal path runs and returns null.
        val debugGetSalesPeriodConfigurationEnabled = DebugSettings.isDebugMode() && DebugSettings.isSalesPeriodOverrideEnabled() && salesPeriodConfigurations.isNotEmpty()
        return if (debugGetSalesPeriodConfigurationEnabled) {
            // Debug: a sales period running from 10 days ago to 10 days ahead, based on the first configuration
            val firstSalesPeriodConfiguration = salesPeriodConfigurations.first()
            // Each bound uses its own Calendar instance, so changing one cannot shift the other.
            // For example, on 15 November start is 5 November and end is 25 November.
            val calendarStart = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -10) }
            val calendarEnd = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }
            val debugSalesPeriod = DateRangeSalesPeriod(CalendarDate(calendarStart), CalendarDate(calendarEnd))
            // Every styling field is taken from the first configuration. Only the sales period is
            // replaced.
            BlackFridaySalesPeriodConfiguration(
                salesPeriod = debugSalesPeriod,
                iconResId = firstSalesPeriodConfiguration.iconResId,
                textResId = firstSalesPeriodConfiguration.textResId,
                discount = firstSalesPeriodConfiguration.discount,
                backgroundGradientColors = firstSalesPeriodConfiguration.backgroundGradientColors,
                backgroundGradientPositions = firstSalesPeriodConfiguration.backgroundGradientPositions,
                blackFridayTextGradientColors = firstSalesPeriodConfiguration.blackFridayTextGradientColors,
                blackFridayTextGradientPositions = firstSalesPeriodConfiguration.blackFridayTextGradientPositions,
                discountTextColor = firstSalesPeriodConfiguration.discountTextColor,
                discountTextBackgroundGradientColors = firstSalesPeriodConfiguration.discountTextBackgroundGradientColors,
                discountTextBackgroundGradientPositions = firstSalesPeriodConfiguration.discountTextBackgroundGradientPositions
            )
        } else {
            val today = CalendarDate(Calendar.getInstance())
            // Both bounds are inclusive, so the start and end days both count. When periods
            // overlap, list order decides which one wins. With no match the result is null.
            salesPeriodConfigurations.firstOrNull {
                it.salesPeriod.start().compareTo(today) <= 0 && today.compareTo(it.salesPeriod.end()) <= 0
            }
        }
    }
}
