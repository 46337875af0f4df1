/*
 * Adjusts two offsets held by a d0_2 in response to nested scroll callbacks, but only while the
 * state's d function returns true. D and g0 move the c offset through scrollState.b(...) and
 * report how much it changed. g0 also keeps a running total in the b field. r adds the settling
 * result from G_2.f to the velocity from the superclass.
 */
package app.ui3

/** Nested scroll connection that moves the offsets of a [d0_2]'s state and settles it after a fling. */
class NestedScrollHandler(state: d0_2) :
    c1.a_2 {

    /** Applies a non-positive vertical delta to the state's offset and reports whether it moved. */
    override fun D(source: Int, available: Long): Long {
        var consumed = 0L

        if ((state.d.invoke() as Boolean)) {
            // Only a non-positive amount is applied here; a positive one falls through and returns
            // 0.
            if (!(Q0.e_2.e(available) > 0.0F)) {
                val scrollState = state.a
                val previous = scrollState.c.m()
                scrollState.b(previous + Q0.e_2.e(available))
                if (previous != scrollState.c.m()) {
                    consumed = Q0.e_2.a(2, available)
                }
                return consumed
            }
        }

        return 0L
    }

    override fun g0(consumed: Long, available: Long, source: Int): Long {
        val config = state
        if (!(config.d.invoke() as Boolean)) {
            return 0L
        }
        val scrollState = config.a
        val offset = scrollState.b.m()
        scrollState.b.n(offset + Q0.e_2.e(consumed))

        // Worked case: consumed 0 with available 40 skips this branch, resets b to 0, then moves c
        // by 40 and returns the change.
        if ((Q0.e_2.e(available) < 0.0f) || (Q0.e_2.e(consumed) < 0.0f)) {
            val previous = scrollState.c.m()
            scrollState.b(previous + Q0.e_2.e(consumed))
            return H.p_2.b(0.0f, scrollState.c.m() - previous)
        }

        if ((Q0.e_2.e(consumed) == 0.0f) && (Q0.e_2.e(available) > 0.0f)) {
            scrollState.b.n(0.0f)
        }

        if (Q0.e_2.e(available) > 0.0f) {
            // previous and current read the same value, so the returned amount is the actual
            // change in c after b(...) runs.
            val previous = scrollState.c.m()
            val current = scrollState.c.m()
            scrollState.b(Q0.e_2.e(available) + current)
            return H.p_2.b(0.0f, scrollState.c.m() - previous)
        } else {
            return 0L
        }
    }

    override suspend fun r(consumed: Long, available: Long): F1.y_2 {
        val superVelocity = super.r(consumed, available).a
        val scrollState = state.a
        val velocity = F1.y_2.c(available)
        val config = state
        val spec = config.c
        val total = F1.y_2.e(superVelocity, G_2.f(scrollState, velocity, spec, config.b).a)
        return F1.y_2(total)
    }

    val state = state
}
