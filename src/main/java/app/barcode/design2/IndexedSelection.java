/*
 * Immutable pair of an index and a selected flag; equality and hashing are not overridden.
 */
package app.barcode.design2;

public final class IndexedSelection {
    public final int index;
    public final boolean selected;

    public IndexedSelection(int index, boolean selected) {
        this.index = index;
        this.selected = selected;
    }
}
