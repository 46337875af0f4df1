/*
 * K0_2 implementation whose d asks the wrapped delegate for an answer when it is also a K0_2, and
 * records the scope and value in the shared state when that answer is 1; a and b do nothing.
 */
package app.collect;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import y0.F_2;
import y0.J0_2;
import y0.K0_2;
import y0.j0_2;

public final class KeyedAccumulator implements K0_2 {

    public final F_2 delegate;
    public final j0_2 state;

    public KeyedAccumulator(F_2 delegate, j0_2 state) {
        this.delegate = delegate;
        this.state = state;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(Object obj) {
    }

    @Override
    public int d(J0_2 scope, Object obj) {
        F_2 delegate = this.delegate;
        K0_2 observer = delegate instanceof K0_2 ? (K0_2) delegate : null;
        // Without a K0_2 delegate the answer defaults to 1, so the pair is recorded.
        int result = observer != null ? observer.d(scope, obj) : 1;
        // A delegate answer of 0 is treated like 1.
        if (result == 0) {
            result = 1;
        }
        if (result == 1) {
            j0_2 state = this.state;
            // plus builds a new list with the pair added, e.g. two pairs become three, and state.f
            // is replaced with it; a recorded pair is answered with 2.
            state.f = CollectionsKt.plus(state.f, new Pair(scope, obj));
            return 2;
        }
        // Any other delegate answer, e.g. 3, is returned unchanged and nothing is recorded.
        return result;
    }
}
