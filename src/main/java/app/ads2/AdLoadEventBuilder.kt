/*
 * Fills a ParamsBuilder with load-event fields: provider and the typeName-mapped type, plus a
 * formatted TimeRange string and the raw time only when timeRangeMillis is nonzero.
 */
package app.ads2

import app.coroutines.internal.CoroutineUtils
import analytics.TimeRange
import analytics.TimeRangeFormatter
import app.logging.ParamsBuilder

class AdLoadEventBuilder(private val provider: String, private val type: String, private val timeRangeMillis: Long) : Function1<ParamsBuilder, Unit> {

    override fun invoke(builder: ParamsBuilder) {
        builder.addString("provider", provider)
        builder.addString("type", CoroutineUtils.typeName(type))
        // showAd passes 0 on the first display, so that event carries no timing.
        if (timeRangeMillis != 0L) {
            builder.addString("timeRange", TimeRangeFormatter.formatTime(timeRangeMillis, TimeRange::class.java))
            builder.addTime(timeRangeMillis)
        }
    }
}
