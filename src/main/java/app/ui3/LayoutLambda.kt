/*
 * A two-argument function that takes a composer and a changed-flags Int and, depending on mode,
 * either emits a layout node wrapping content or calls content directly. Modes 0 and 1 build a
 * modifier chain from K0.n_2.a and open a node on the composer. They write the layout policy,
 * local map, template and modifier into it, run content inside it and close it with s(true). Any
 * other mode just calls content. Every mode shares the same skip test on the low two bits of the
 * changed value and calls Q() when that test passes.
 */
package app.ui3

import kotlin.jvm.internal.Lambda

/** Composable that places [content] in a padded, aligned box, or invokes it directly. */
class LayoutLambda(
    val content: Function2<Any?, Any?, Any?>,
    val mode: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
        // These three values are read once, before the mode switch; only modes 0 and 1 use
        // boxAlignment and columnComposable.
        val boxAlignment = i0.A_2.a
        val columnComposable = K0.n_2.a
        val content = this.content

        when (mode) {
            0 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                    // Mode 0 chains k_2.f onto the base modifier and then K0.b_2.o through
                    // boxAlignment.b; mode 1 differs only in these first modifier steps.
                    val column = androidx.compose.foundation.layout.a_2.k(columnComposable, k_2.f)
                    val column2 = boxAlignment.b(column, K0.b_2.o)
                    val layoutPolicy_ = i0.o_2.e(K0.b_2.b, false)
                    val template = y0.x_2.u(composer)
                    val localMap = (composer as y0.q_2).n()
                    val modifier =
                        K0.r_2.d(
                            column2,
                            composer,
                        )
                    val onComplete = j1.k_2.b
                    // A null applier ends the call: y0.x_2.w() runs first and then a
                    // NullPointerException is thrown, so nothing below runs and content is never
                    // invoked.
                    val applier = composer.a
                    if (applier == null) {
                        y0.x_2.w()
                        throw NullPointerException()
                    }
                    // The order from a0() to s(true) has to be kept: the node is opened, its
                    // properties are written, content runs, and only then is the node closed.
                    composer.a0()
                    // When O is true, m is called with j1.k_2.b; otherwise j0() is called, so
                    // exactly one of the two runs on each pass.
                    if (composer.O) {
                        composer.m(onComplete)
                    } else {
                        composer.j0()
                    }
                    y0.x_2.I(
                        layoutPolicy_,
                        j1.k_2.f,
                        composer,
                    )
                    y0.x_2.I(localMap, j1.k_2.e, composer)
                    val onError = j1.k_2.i
                    // C5.f0_2.m runs only when O is true or L() differs from the template read
                    // earlier, so a pass with O false and an unchanged template skips it.
                    if (composer.O || composer.L() != template) {
                        C5.f0_2.m(
                            template,
                            composer,
                            template,
                            onError,
                        )
                    }
                    y0.x_2.I(modifier, j1.k_2.c, composer)
                    // Content gets the same composer and a changed value of 0 in every mode.
                    content.invoke(composer, 0)
                    composer.s(true)
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            // Mode 1 first passes columnComposable through boxAlignment.c with 1.0f and false, and
            // uses k_2.h in place of k_2.f and K0.b_2.n in place of K0.b_2.o; every step after
            // that matches mode 0.
            1 -> {
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                    val column = androidx.compose.foundation.layout.a_2.k(
                        boxAlignment.c(
                            columnComposable,
                            1.0f,
                            false,
                        ),
                        k_2.h,
                    )
                    val column2 = boxAlignment.b(column, K0.b_2.n)
                    val layoutPolicy_ = i0.o_2.e(K0.b_2.b, false)
                    val template = y0.x_2.u(composer)
                    val localMap = (composer as y0.q_2).n()
                    val modifier =
                        K0.r_2.d(
                            column2,
                            composer,
                        )
                    val onComplete = j1.k_2.b
                    val applier = composer.a
                    if (applier == null) {
                        y0.x_2.w()
                        throw NullPointerException()
                    }
                    composer.a0()
                    if (composer.O) {
                        composer.m(onComplete)
                    } else {
                        composer.j0()
                    }
                    y0.x_2.I(
                        layoutPolicy_,
                        j1.k_2.f,
                        composer,
                    )
                    y0.x_2.I(localMap, j1.k_2.e, composer)
                    val onError = j1.k_2.i
                    if (composer.O || composer.L() != template) {
                        C5.f0_2.m(
                            template,
                            composer,
                            template,
                            onError,
                        )
                    }
                    y0.x_2.I(modifier, j1.k_2.c, composer)
                    content.invoke(composer, 0)
                    composer.s(true)
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }

            else -> {
                // Any mode other than 0 or 1, including negative values, runs content with no node
                // around it.
                val composer = p1 as y0.n_2
                val changed = (p2 as Number).toInt()
                if (changed and 3 != 2 || !(composer as y0.q_2).B()) {
                    y0.r_2.a
                    content.invoke(composer, 0)
                } else {
                    (composer as y0.q_2).Q()
                }
                return Unit
            }
        }
    }
}
