/*
 * Yields a view and then, for a ViewGroup, every descendant, as one sequence.
 */
package app.config2

import android.view.View
import android.view.ViewGroup
import sequences.SequenceScope

private suspend fun SequenceScope<View>.yieldViewTree(view: View) {
    yield(view)
    (view as? ViewGroup)?.let { yieldAll(ViewDescendants(it).iterator()) }
}
