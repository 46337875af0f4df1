package app.ui2

import app.common.flagOf
import app.frames.CameraFrame
import app.frames.FrameItem
import kotlin.jvm.internal.Lambda

// Looks up the frame's flag for an item; a missing flag counts as true.
class FilterLambda(val frame: CameraFrame, val selector: Int) : Lambda<Boolean>(1),
    Function1<FrameItem?, Boolean> {
    /**
     * Both selector branches do the same lookup keyed by the frame's id. A null item is passed to
     * flagOf unchanged.
     */
    override fun invoke(p1: FrameItem?): Boolean {
        return when (selector) {
            0 -> {
                val r = flagOf(p1, frame.id)
                r ?: true
            }
            else -> {
                val r = flagOf(p1, frame.id)
                r ?: true
            }
        }
    }
}
