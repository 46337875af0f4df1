/*
 * Fifteen shared instances, one for each caseIndex from 0 to 14, implement a single two-argument
 * invoke that switches on that index. Indices 0 through 13 all run the same body. They cast the
 * first argument to y0.n_2 and take the low two bits of the second as an Int. They then either
 * read y0.r_2.a or call Q() on the composer, and return Unit. Index 14, and any index the when
 * does not list, casts its arguments to H0.c_2 and S0_2 instead and returns a three-element list
 * read from the S0_2. The companion holds one prebuilt instance per index.
 */
package app.ui3

import kotlin.jvm.internal.Lambda

/** Two-argument lambdas: empty composable bodies, and a function that lists the three values of an [S0_2]. */
class ContentLambda(val caseIndex: Int) :
    Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        // Every branch casts its arguments without checks, so an argument of another type, or a
        // second argument that is not a Number, raises a ClassCastException before any other work
        // is done.
        when (caseIndex) {
            0 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                // Because infix and binds tighter than !=, this tests (changed and 3) != 2, and
                // since || short-circuits, B() is called only when those two bits equal 2. For
                // changed = 6, 6 and 3 = 2, so B() decides: true leads to Q(), false to the first
                // branch. For changed = 1, 1 and 3 = 1, so the first branch runs without calling
                // B().
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                // Unit is returned whichever side of the test ran.
                return Unit
            }

            // Indices 1 through 13 repeat the index 0 body exactly, so a change made in one branch
            // reaches the others only if each branch is edited.
            1 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            2 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            3 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            4 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            5 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            6 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            7 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            8 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            9 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            10 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            11 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            12 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            13 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            else -> { // 14
                // Reached for caseIndex 14 and for any other index outside 0 through 13, including
                // negative values.
                val scope = p1 as H0.c_2
                val state = p2 as S0_2
                // The list order is a, then c, then b, not the field order, so a caller indexing
                // the result finds c at position 1 and b at position 2; each element is whatever
                // m() returns at the moment of the call.
                return listOf(
                    state.a.m(),
                    state.c.m(),
                    state.b.m(),
                )
            }
        }
    }

    /**
     * The instances hold no state beyond caseIndex, so one shared object per index serves every
     * use of that index.
     */
    companion object {
        val Case0 = ContentLambda(0)
        val Case1 = ContentLambda(1)
        val Case2 = ContentLambda(2)
        val Case3 = ContentLambda(3)
        val Case4 = ContentLambda(4)
        val Case5 = ContentLambda(5)
        val Case6 = ContentLambda(6)
        val Case7 = ContentLambda(7)
        val Case8 = ContentLambda(8)
        val Case9 = ContentLambda(9)
        val Case10 = ContentLambda(10)
        val Case11 = ContentLambda(11)
        val Case12 = ContentLambda(12)
        val Case13 = ContentLambda(13)
        val Case14 = ContentLambda(14)
    }
}
