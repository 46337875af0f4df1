/*
 * Boolean flag backed by an AtomicBoolean, so reads and writes are seen across threads; markSet
 * only ever sets it to true, and this class offers no reset.
 */
package app.util.flag;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
    public final AtomicBoolean flag;

    public AtomicFlag(boolean initial) {
        flag = new AtomicBoolean(initial);
    }

    public final boolean isSet() {
        return flag.get();
    }

    public final void markSet() {
        flag.set(true);
    }
}
