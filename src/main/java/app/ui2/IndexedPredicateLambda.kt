package app.ui2

import app.common.flagOf
import app.frames.FrameItem
import kotlin.jvm.internal.Lambda

// Looks up the flag at index for an item; a missing flag counts as false.
class IndexedPredicateLambda(val index: Int) : Lambda<Boolean>(1),
    Function1<FrameItem?, Boolean> {
    /**
     * Unlike FilterLambda, a missing flag yields false here, so items without a flag fail the
     * predicate.
     */
    override fun invoke(p1: FrameItem?): Boolean {
        val r = flagOf(p1, index)
        return r ?: false
    }
}
