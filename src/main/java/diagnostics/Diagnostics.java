package diagnostics;

import analytics.ErrorReporter;

/**
 * The process-wide diagnostics: whether the build is debuggable, and the logger that errors and
 * events are reported to. The application installs its one platform-specific instance at start.
 */
public abstract class Diagnostics {
    public static Diagnostics platformSpecific;

    private static final ErrorReporter DROPS_EVERYTHING = new ErrorReporter() {};

    /** Where reports go; null until the application installs its composite logger. */
    public ErrorReporter logger;

    public abstract boolean isDebuggable();

    public static Diagnostics platform() {
        return platformSpecific;
    }

    public static Diagnostics getInstance() {
        return platformSpecific;
    }

    /** The installed logger, or one that drops everything while none is installed. */
    /** The sink of the ads' usage events: the error reporter. */
    public ErrorReporter getUsageLogger() {
        return getErrorReporter();
    }

    public ErrorReporter getErrorReporter() {
        ErrorReporter current = logger;
        return current != null ? current : DROPS_EVERYTHING;
    }
}
