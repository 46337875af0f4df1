/*
 * Reads the arrays of a P_2 store at movable offsets: readInt(i) returns c[keyOffset + i] and
 * readObject(i) returns e[valueOffset + i].
 */
package app.collect;

import app.collect.P_2;

public final class ColumnCursor {

    public int keyOffset;
    public int position;
    public final P_2 store;
    public int valueOffset;

    public ColumnCursor(P_2 store) {
        this.store = store;
    }

    /**
     * An offset plus index past the array end throws ArrayIndexOutOfBoundsException.
     */
    public final int readInt(int i) {
        return this.store.c[this.keyOffset + i];
    }

    public final Object readObject(int i) {
        return this.store.e[this.valueOffset + i];
    }
}
