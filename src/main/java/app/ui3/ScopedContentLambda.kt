/*
 * Nine shared three-argument function objects switch on caseIndex. Indices 0 through 7 take a
 * scope, a composer and a changed-flags value, apply a skip test on bits 0 and 4 of the flags, and
 * return Unit without emitting anything else. Index 8, and any index not listed, is a measure
 * step. It measures the given measurable under constraints built by aa.G_2.d0 from twice a padding
 * value. It returns a layout whose height is the placeable's e minus that doubled padding, with
 * placement handed to I0.C_2.
 */
package app.ui3

import kotlin.jvm.internal.Lambda

/** Three-argument lambdas: empty scoped composable bodies, and a layout measure block. */
class ScopedContentLambda(val caseIndex: Int) :
    Lambda<Any?>(3),
    Q9.n_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        when (caseIndex) {
            0 -> {
                val content = p1 as i0.p0_2
                val composer = p2 as y0.n_2
                val changed = (p3 as Number).toInt()
                // This reads (changed and 0x11) != 16, since infix and binds tighter than !=. For
                // changed = 0x10 the masked value is 16, so B() decides between the first branch
                // and Q(). For 0x11 or 0x01 the masked value is 17 or 1, and the first branch runs
                // without calling B().
                if (changed and 0x11 != 16 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            // Indices 1 through 7 copy the index 0 body, so each must be edited separately.
            1 -> {
                val content = p1 as i0.p0_2
                val composer = p2 as y0.n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 != 16 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            2 -> {
                val content = p1 as i0.p0_2
                val composer = p2 as y0.n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 != 16 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            3 -> {
                val content = p1 as i0.p0_2
                val composer = p2 as y0.n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 != 16 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            4 -> {
                val content = p1 as i0.p0_2
                val composer = p2 as y0.n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 != 16 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            5 -> {
                val content = p1 as i0.p0_2
                val composer = p2 as y0.n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 != 16 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            6 -> {
                val content = p1 as i0.p0_2
                val composer = p2 as y0.n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 != 16 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            7 -> {
                val content = p1 as i0.p0_2
                val composer = p2 as y0.n_2
                val changed = (p3 as Number).toInt()
                if (changed and 0x11 != 16 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            else -> { // 8
                // The casts fix the argument order as scope, measurable, then constraints; F1.b_2
                // is unwrapped to its a field before use.
                val scope = p1 as h1.X_2
                val measurable = p2 as h1.U_2
                val constraints = (p3 as F1.b_2).a
                val padding = scope.X(r0_2.a)
                // doublePadding is the amount passed to aa.G_2.d0 and later subtracted from the
                // measured height, so both steps must use the same value.
                val doublePadding = padding * 2
                val placeable = measurable.w(aa.G_2.d0(0, doublePadding, constraints))
                // Worked example: padding 8 gives doublePadding 16, and a placeable with e = 100
                // yields a reported height of 84, while placeable.d is passed through unchanged.
                val height = placeable.e - doublePadding
                return h1.X_2.j0(
                    scope,
                    placeable.d,
                    height,
                    I0.C_2(placeable, padding, 3),
                )
            }
        }
    }

    /**
     * The instances carry only caseIndex, so one shared object per index serves every use of that
     * index.
     */
    companion object {
        val Case0 = ScopedContentLambda(0)
        val Case1 = ScopedContentLambda(1)
        val Case2 = ScopedContentLambda(2)
        val Case3 = ScopedContentLambda(3)
        val Case4 = ScopedContentLambda(4)
        val Case5 = ScopedContentLambda(5)
        val Case6 = ScopedContentLambda(6)
        val Case7 = ScopedContentLambda(7)
        val Case8 = ScopedContentLambda(8)
    }
}
