/*
 * Wraps one int: Small 500, Medium 600, Large 700 and ExtraLarge 800, with Normal the same object
 * as Medium. equals is not overridden, so new Size2(600) is not equal to Medium.
 */
package app.font;

public final class Size2 {
    public static final SizeCompanion Companion = new SizeCompanion(null);
    public static final Size2 Small = new Size2(500);
    public static final Size2 Medium = new Size2(600);
    public static final Size2 Large = new Size2(700);
    public static final Size2 ExtraLarge = new Size2(800);
    public static final Size2 Normal = Medium;
    public final int value;

    public Size2(int value) {
        this.value = value;
    }
}
