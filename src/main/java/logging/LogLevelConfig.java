/*
 * Turns one minimum LogLevel into four flags, each true when the configured value is at or below
 * that level's value. Example: Warn (2) gives debug false, info false, warn true, error true, and
 * Fatal (4) gives all false.
 */
package logging;

public final class LogLevelConfig implements LogConfig {

    public final boolean debugEnabled;
    public final boolean infoEnabled;
    public final boolean warnEnabled;
    public final boolean errorEnabled;

    public LogLevelConfig(String tag, LogLevel level) {
        int certainty = level.value;
        debugEnabled = certainty <= LogLevel.Debug.value;
        infoEnabled = certainty <= LogLevel.Info.value;
        warnEnabled = certainty <= LogLevel.Warn.value;
        errorEnabled = certainty <= LogLevel.Error.value;
    }
}
