/*
 * Static table from RatingStyle positions to switch case numbers, sized to the number of enum
 * values.
 */
package app.rating;

import app.rating.style.RatingStyle;
import app.rating.style.RatingStyleCompanion;

public abstract class RatingStyleSwitchMap {
    public static final int[] $SwitchMap$app$rating$style$RatingStyle;

    static {
        int[] iArr = new int[RatingStyle.values().length];
        try {
            RatingStyleCompanion companion = RatingStyle.Companion;
            // Slots 1 and 2 get case numbers 1 and 2, and every other slot stays 0. Each write
            // sits in its own try block, so a NoSuchFieldError skips only that slot.
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            RatingStyleCompanion companion = RatingStyle.Companion;
            iArr[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$rating$style$RatingStyle = iArr;
    }
}
