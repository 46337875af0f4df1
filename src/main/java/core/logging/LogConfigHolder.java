/*
 * Wraps a single LogSettings reference in a final field set at construction.
 */
package core.logging;

public final class LogConfigHolder {
    public final LogSettings settings;

    public LogConfigHolder(LogSettings settings) {
        this.settings = settings;
    }
}
