/*
 * Holds one process-wide LocaleState, shared through the static state field.
 */
package app.locale;

public abstract class LocaleManager {
    public static final LocaleState state = new LocaleState();
}
