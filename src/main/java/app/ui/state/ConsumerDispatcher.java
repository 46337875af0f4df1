/*
 * Single consumer whose behavior is fixed by kind at construction; the expected type of target
 * depends on kind, and accept casts both target and argument to match. Kind 0 passes a Layout to
 * the target. Kind 1 shifts every mapped value by an offset derived from the metrics. Kind 2 logs
 * and calls e() on a non-null target, and any other kind hands the argument to a listener.
 */
package app.ui.state;

import java.util.Map;
import java.util.Set;

public final class ConsumerDispatcher implements o2.a_2 {
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                Layout layout = (Layout) arg;
                ((ca.q_2) (ca.B_2) target).o(layout);
                break;
            }
            case 1: {
                D.l_2 metrics = (D.l_2) arg;
                {
                    Map entries = (Map) target;
                    for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                        // The offset is metrics.b minus the key's c(), negated when g() holds; for
                        // example, b 100 and c() 30 give 70, or -70 when g() is true.
                        int n = metrics.b - ((Q.l_2) entry.getKey()).c();
                        if (((Q.l_2) entry.getKey()).g()) {
                            n = -n;
                        }

                        n = H.r_2.f(n);
                        O.p_2 value = (O.p_2) entry.getValue();

                        // Each entry gets its own O.k_2, built from its value and its adjusted
                        // offset.
                        D.e_2.Z(new O.k_2(value, n, -1));
                    }
                    break;
                }
            }
            case 2: {
                D.k_2 result = (D.k_2) arg;
                aa.G_2.C("SurfaceViewImpl", "Safe to release surface.");
                final G.Y_2 pending = (G.Y_2) target;
                // A null target is allowed here; the log line is still written before the check.
                if (pending != null) {
                    pending.e();
                    break;
                }
                break;
            }
            default: {
                androidx.concurrent.futures.i_2 listener = (androidx.concurrent.futures.i_2) target;
                {
                    D.k_2 result = (D.k_2) arg;
                    listener.a(result);
                    break;
                }
            }
        }
    }

}
