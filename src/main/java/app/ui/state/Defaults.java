/*
 * Singleton that exposes DefaultProvider.INSTANCE through its DEFAULT field.
 */
package app.ui.state;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final DefaultProvider DEFAULT;

    static {
        DEFAULT = DefaultProvider.INSTANCE;
    }
}
