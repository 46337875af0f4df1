/*
 * Q_2 subclass that owns one P_2 store; add forwards the applier, writer and observer to that
 * store's c method in the same order.
 */
package app.collect;

import y0.f_2;
import y0.g1;
import y0.v_2;

import app.collect.P_2;
import app.collect.Q_2;

public final class SingleStoreBuilder extends Q_2 {

    public final P_2 store = new P_2();

    public final void add(f_2 applier, g1 writer, v_2 observer) {
        this.store.c(applier, writer, observer);
    }
}
