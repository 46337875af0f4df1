/*
 * Builds a lookup from Marketplace ordinal to switch case number, with EBAY mapped to 1 and every
 * other marketplace left at 0, which selects the default branch.
 */
package product.ui;

import shopping.Marketplace;

public abstract class EbaySwitchMap {
    // Maps Marketplace ordinals to switch case labels
    public static final int[] $SwitchMap$shopping$Marketplace;

    static {
        int[] map = new int[Marketplace.values().length];
        // A Marketplace without EBAY raises NoSuchFieldError, which is swallowed, leaving every
        // entry 0.
        try {
            map[Marketplace.EBAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$shopping$Marketplace = map;
    }
}
