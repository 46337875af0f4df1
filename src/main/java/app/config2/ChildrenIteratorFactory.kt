/*
 * Maps a view to an iterator over its direct children, or null when it is no ViewGroup.
 */
package app.config2

import android.view.View
import android.view.ViewGroup

object ChildrenIteratorFactory : (Any?) -> ViewChildIterator? {

    override fun invoke(value: Any?): ViewChildIterator? =
        (value as View).let { (it as? ViewGroup)?.let { viewGroup -> ViewChildIterator(viewGroup) } }

}
