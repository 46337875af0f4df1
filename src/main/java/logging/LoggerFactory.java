/*
 * Builds the usual logging chain for a tag: a LogLevelConfig from the minimum level, a Logger
 * writing to a new LogWriter, and a LogFacade wrapped around the Logger.
 */
package logging;

import diagnostics.LogWriter;

public final class LoggerFactory {

    public static LogFacade create(String tag, LogLevel levelConfig) {
        return new LogFacade(
                new Logger(
                        tag,
                        new LogLevelConfig(tag, levelConfig),
                        new LogWriter()));
    }
}
