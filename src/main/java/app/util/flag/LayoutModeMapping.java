/*
 * Builds a table, sized by the array that w.v_2.j(9) returns, which renumbers positions 0 to 8.
 * Positions 0 to 5 map to 1, 2, 4, 5, 6 and 7, position 6 maps to 3, and positions 7 and 8 map to
 * 8 and 9.
 */
package app.util.flag;

public abstract class LayoutModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[w.v_2.j(9).length];

        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // Position 6 is moved ahead of positions 2 to 5, so it reads back 3 while position 2
            // reads back 4; any position the table does not cover stays 0.
            mapping[6] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[3] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[4] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[5] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[8] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        $EnumSwitchMapping$0 = mapping;
    }
}
