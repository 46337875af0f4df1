/*
 * Compares two Barcode2 items by passing the second item's getTime before the first's to F9.d_2.a.
 */
package app.barcode.screen;

import barcode.Barcode2;

import java.util.Comparator;

public final class ScanComparator implements Comparator {
    // Newest first.
    @Override
    public final int compare(Object obj, Object obj2) {
        return F9.d_2.a(((Barcode2) obj2).getTime(), ((Barcode2) obj).getTime());
    }
}
