/*
 * Builds a GestureDetector wired to a DoubleTapListener that refers back to this wrapper. The
 * shorter constructors set margin to 0, and when slop is omitted they use twice the platform's
 * scaled touch slop for the given context.
 */
package app.gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.ViewConfiguration

class GestureDetectorWrapper @SuppressLint("ExecutorRegistration") constructor(
    context: Context,
    slop: Int = 2 * ViewConfiguration.get(context).scaledTouchSlop,
    margin: Int = 0,
    listener: GestureListener,
) {
    @SuppressLint("ExecutorRegistration")
    constructor(context: Context, slop: Int, listener: GestureListener) : this(context, slop, 0, listener)

    @SuppressLint("ExecutorRegistration")
    constructor(context: Context, listener: GestureListener) : this(
        context,
        2 * ViewConfiguration.get(context).scaledTouchSlop,
        0,
        listener,
    )

    init {
        GestureDetector(context, DoubleTapListener(this))
    }
}
