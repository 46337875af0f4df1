/*
 * Fills a ParamsBuilder with timing-event fields: current as a string and the typeName-mapped
 * type, plus, only when timeRangeMillis is nonzero, its formatted TimeRange string and the raw
 * time through addTime.
 */
package app.ads2

import app.coroutines.internal.CoroutineUtils
import analytics.TimeRange
import analytics.TimeRangeFormatter
import app.logging.ParamsBuilder

class AdTimingEventBuilder(
    private val type: String,
    private val current: Long,
    private val timeRangeMillis: Long,
) : Function1<ParamsBuilder, Unit> {

    override fun invoke(builder: ParamsBuilder) {
        builder.addString("current", current.toString())
        builder.addString("type", CoroutineUtils.typeName(type))
        if (timeRangeMillis != 0L) {
            builder.addString("timeRange", TimeRangeFormatter.formatTime(timeRangeMillis, TimeRange::class.java))
            builder.addTime(timeRangeMillis)
        }
    }
}
