package timing

/** The wall clock, in milliseconds. */
object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun read(): Long = now()
}
