package app.time

import timing.Clock

/** A moment on the wall clock, in milliseconds. */
class TimeMark(@JvmField val value: Long) {
    val reading get() = value

    companion object {
        @JvmStatic
        fun elapsedSince(start: Long): Long = elapsed(start)

        @JvmStatic
        fun markFrom(start: Long): Long = elapsed(start)

        /** Milliseconds since the moment [start]. */
        @JvmStatic
        fun elapsed(start: Long): Long = Clock.now() - start
    }
}

/** Arithmetic on durations held as milliseconds. */
object Durations {
    @JvmStatic
    fun convert(a: Long): Long = a

    @JvmStatic
    fun compare(a: Long, b: Long): Int = a.compareTo(b)

    @JvmStatic
    fun plus(a: Long, b: Long): Long = a + b

    @JvmStatic
    fun negate(a: Long): Long = -a

    @JvmStatic
    fun toMillis(a: Long): Long = a
}
