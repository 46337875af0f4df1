/*
 * Named constants VERTICAL and HORIZONTAL whose toString gives the name; there is no equals
 * override, so compare by identity with these shared constants.
 */
package app.ui.state;

public final class Orientation {
    public static final Orientation VERTICAL;
    public static final Orientation HORIZONTAL;
    public final String name;

    static {
        new OrientationCompanion(null);
        VERTICAL = new Orientation("VERTICAL");
        HORIZONTAL = new Orientation("HORIZONTAL");
    }

    public Orientation(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
