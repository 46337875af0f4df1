/*
 * Chooses the transition for a finished image request. Only successful requests that did not come
 * from the memory cache get a cross-fade with this factory's duration and fade flag, and all
 * others get no transition.
 */
package app.transition

import app.request.Request
import app.request.SuccessRequest
import barcode.scan.DataSource

class CrossFadeFactory @JvmOverloads constructor(
    @JvmField val durationMillis: Int = 100,
    @JvmField val fadeStart: Boolean = false
) : TransitionFactory {

    init {
        // A duration of zero or less throws IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun createTransition(target: ImageTarget, request: Request): Transition {
        return when {
            request !is SuccessRequest -> NoTransition(
                target,
                request
            )
            request.dataSource == DataSource.MEMORY_CACHE -> NoTransition(
                target,
                request
            )
            else -> CrossFadeTransition(target, request, durationMillis, fadeStart)
        }
    }

    override fun equals(other: Any?): Boolean = (this === other) ||
            (other is CrossFadeFactory &&
                    durationMillis == other.durationMillis &&
                    fadeStart == other.fadeStart)

    /**
     * Uses the same two fields as equals, so equal factories get equal hash codes.
     */
    override fun hashCode(): Int = (durationMillis * 31) + fadeStart.hashCode()
}
