/*
 * Works as a params callback: it measures the time elapsed since startTimeMillis, formats it into
 * a TimeRange bucket and adds it as the "timeRange" event parameter.
 */
package app.appopen

import app.logging.ParamsBuilder
import analytics.EventParam
import analytics.TimeRange
import analytics.TimeRangeFormatter

class AdsTimeRangeEvent(@JvmField val startTimeMillis: Long) : (ParamsBuilder) -> Unit {

    override fun invoke(adsEventOf: ParamsBuilder) {
        val timeRange = TimeRangeFormatter.formatTime(System.currentTimeMillis() - startTimeMillis, TimeRange::class.java)
        val param = EventParam.of("timeRange", timeRange)
        adsEventOf.addParam(param)
    }
}
