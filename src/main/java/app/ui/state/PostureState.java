/*
 * Named constants FLAT and HALF_OPENED whose toString gives the name; there is no equals override,
 * so compare by identity with these shared constants.
 */
package app.ui.state;

public final class PostureState {
    public static final PostureState FLAT;
    public static final PostureState HALF_OPENED;
    public final String name;

    static {
        new PostureStateCompanion(null);
        FLAT = new PostureState("FLAT");
        HALF_OPENED = new PostureState("HALF_OPENED");
    }

    public PostureState(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
