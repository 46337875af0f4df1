/*
 * Maps two arguments to a result chosen by an integer kind fixed at construction, for use where a
 * two-argument function is expected. Kind 0 joins context elements into a string, kind 3 tests
 * equality, and kinds 1 and 2 return Unit. The other kinds turn two Floats into a Pair, keeping,
 * halving or zeroing each side. Every argument is cast first, so a wrong type throws
 * ClassCastException even where its value is unused.
 */
package app.coroutines.internal

import kotlin.coroutines.CoroutineContext

internal class FloatPairCombiner(
    public val kind: Int
): Function2<Any?, Any?, Any?> {

    override operator fun invoke(
        first: Any?,
        second: Any?
    ): Any? = when (kind) {
        // Joins the context elements into a readable list
        0 -> {
            val acc = first as String
            val element = second as CoroutineContext.Element
            // An empty accumulator takes the element's text with no separator, so elements a, b
            // and c give "a, b, c".
            if (acc.length == 0) element.toString() else "$acc, $element"
        }
        1 -> { first as Int; second as Int; Unit }
        2 -> { first as Int; second as Int; Unit }
        3 -> first == second
        // Example: 8f and 6f give (4f, 0f).
        4 -> { val value = first as Float; second as Float; Pair(value / 2, 0.0f) }
        5 -> { val value = first as Float; Pair(value, (second as Float) / 2) }
        6 -> { first as Float; Pair(0.0f, (second as Float) / 2) }
        7 -> Pair(first as Float, second as Float)
        8 -> { first as Float; second as Float; Pair(0.0f, 0.0f) }
        9 -> { val value = first as Float; Pair(value / 2, second as Float) }
        10 -> { val value = first as Float; second as Float; Pair(value / 2, 0.0f) }
        11 -> { first as Float; Pair(0.0f, second as Float) }
        12 -> { val value = first as Float; second as Float; Pair(value, 0.0f) }
        13 -> { first as Float; Pair(0.0f, (second as Float) / 2) }
        14 -> { val value = first as Float; Pair(value, (second as Float) / 2) }
        15 -> { first as Float; second as Float; Pair(0.0f, 0.0f) }
        16 -> Pair(first as Float, second as Float)
        17 -> { val value = first as Float; Pair(value / 2, second as Float) }
        18 -> { val value = first as Float; second as Float; Pair(value, 0.0f) }
        else -> { first as Float; Pair(0.0f, second as Float) }
    }
}
