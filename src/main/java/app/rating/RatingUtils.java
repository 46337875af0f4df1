/*
 * Holds a shared defaults companion, a -1 sentinel and an int equality helper.
 */
package app.rating;

public abstract class RatingUtils {
    public static final RatingThemeDefaults Companion;
    public static final int NONE = -1;

    static {
        Companion = RatingThemeDefaults.INSTANCE;
    }

    /**
     * Plain primitive comparison; the rating click path uses it to skip UI updates when the rating
     * is unchanged.
     */
    public static final boolean areEqual(int first, int second) {
        return first == second;
    }
}
