/*
 * Iterates a ViewGroup's direct children by index, rereading childCount on each check.
 */
package app.config2

import android.view.View
import android.view.ViewGroup

class ViewChildIterator(val group: ViewGroup) : MutableIterator<View> {

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    /**
     * Stepping back first makes index point at the last returned child, so the next call returns
     * its former successor.
     */
    override fun remove() { index--; group.removeViewAt(index) }

    var index = 0

}
