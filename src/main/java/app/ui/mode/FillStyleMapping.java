/*
 * Fills a table indexed by FillMode position: positions 0, 1 and 2 get 1, 2 and 3, and any further
 * position stays 0.
 */
package app.ui.mode;

import fill.FillMode;

public abstract class FillStyleMapping {
    public static final int[] $SwitchMap$fill$FillMode;

    static {
        // Length follows the number of FillMode constants at run time; for example, position 1
        // reads back 2.
        int[] mapping = new int[FillMode.values().length];

        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$fill$FillMode = mapping;
    }
}
