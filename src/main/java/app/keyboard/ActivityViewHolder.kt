/*
 * Bundles an activity's view groups; ResizeDetector compares the first two's heights.
 */
package app.keyboard

import android.view.ViewGroup

data class ActivityViewHolder(
    val nonResizableLayout: ViewGroup,
    val resizableLayout: ViewGroup,
    val contentView: ViewGroup,
) {

    companion object
}
