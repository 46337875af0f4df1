package barcode.scan

import kotlinx.coroutines.sync.Semaphore

/**
 * Holds a permit [limiter] and a [mode].
 *
 * @param permits The number of permits for the limiter.
 * @param mode The [fetch mode][FetchBarcodeContinuation] to use.
 */
class ScanConfig(
    permits: Int = 4,
    @JvmField
    val mode: FetchBarcodeContinuation = FetchBarcodeContinuation.RESPECT_PERFORMANCE
) : ShapeItem {
    /**
     * Each instance builds its own semaphore, so two equal configs can still hold separate
     * limiters.
     */
    @JvmField
    val limiter: Semaphore = Semaphore(permits)

    @Deprecated("Binary compatibility only.", level = DeprecationLevel.HIDDEN)
    constructor(permits: Int = 4) : this(permits)

    // All instances are treated as interchangeable.
    override fun equals(other: Any?): Boolean = other is ScanConfig

    /**
     * Every instance gets the same hash, which keeps hashCode consistent with equals treating all
     * configs as equal.
     */
    override fun hashCode(): Int = ScanConfig::class.java.hashCode()
}
