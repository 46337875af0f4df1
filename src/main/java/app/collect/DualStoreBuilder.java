/*
 * Q_2 subclass that owns two separate P_2 stores, first and second.
 */
package app.collect;

import app.collect.P_2;
import app.collect.Q_2;

public final class DualStoreBuilder extends Q_2 {

    public final P_2 first = new P_2();
    public final P_2 second = new P_2();
}
