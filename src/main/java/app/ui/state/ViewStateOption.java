/*
 * Named constants NONE and FULL whose toString gives the name; there is no equals override, so
 * compare by identity with these shared constants.
 */
package app.ui.state;

public final class ViewStateOption {
    public static final ViewStateOption NONE;
    public static final ViewStateOption FULL;
    public final String name;

    static {
        new ViewStateOptionCompanion(null);
        NONE = new ViewStateOption("NONE");
        FULL = new ViewStateOption("FULL");
    }

    public ViewStateOption(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
