/*
 * Walks a tree depth-first in pre-order: each item is returned, then the children that transform
 * yields for it come before its siblings, and the parent iterators wait on the stack.
 */
package app.config2

class RecursiveIterator<T>(iterator: Iterator<T>, val transform: (T) -> Iterator<T>?) : Iterator<T> {
    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): T =
        iterator.next().also { item ->
            with(transform(item)) {
                if (this != null && this.hasNext()) {
                    stack += iterator
                    iterator = this
                } else {
                    // Popping passes over every exhausted ancestor, so hasNext is true whenever
                    // any stacked iterator still has items.
                    while (!iterator.hasNext() && stack.isNotEmpty()) {
                        iterator = stack.removeLast()
                    }
                }
            }
        }

    var iterator = iterator
    val stack = ArrayList<Iterator<T>>()
}
