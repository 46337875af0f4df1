package analytics

/** A bucket of durations: those up to maxMillis, reported under label. */
interface TimeBucket {
    val maxMillis: Long
    val label: String
}

/** The buckets that durations are reported in. */
enum class TimeRange(override val maxMillis: Long, override val label: String) : TimeBucket {
    UNDER_1S(1_000, "0-1s"),
    UNDER_2S(2_000, "1-2s"),
    UNDER_5S(5_000, "2-5s"),
    UNDER_10S(10_000, "5-10s"),
    UNDER_30S(30_000, "10-30s"),
    UNDER_1M(60_000, "30-60s"),
    UNDER_5M(300_000, "1-5m"),
    LONGER(Long.MAX_VALUE, ">5m"),
}

object TimeRangeFormatter {
    /** The label of the first bucket of the enum that holds millis; buckets are in rising order. */
    @JvmStatic
    fun <T> formatTime(millis: Long, buckets: Class<T>): String where T : Enum<T>, T : TimeBucket =
        buckets.enumConstants!!.first { millis <= it.maxMillis }.label

    @JvmStatic
    fun <T> format(millis: Long, buckets: Class<T>): String where T : Enum<T>, T : TimeBucket = formatTime(millis, buckets)
}
