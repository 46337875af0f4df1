package diagnostics;

import logging.AndroidLogger;
import logging.LogLevel;
import logging.LogSink;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands log lines to the registered loggers, each at or above its level: the tag, the thread's
 * extra tag, then the message, formatted with its arguments when there are any.
 */
public final class LogWriter implements LogSink {
    private static final List<AndroidLogger> loggers = new CopyOnWriteArrayList<>();
    private static final List<LogLevel> levels = new CopyOnWriteArrayList<>();

    public static synchronized void register(AndroidLogger logger, LogLevel level) {
        levels.add(level);
        loggers.add(logger);
    }

    public void write(String tag, String threadTag, String level, String format, Object[] args) {
        LogLevel logLevel = toLevel(level);
        String message = args.length == 0 ? format : String.format(Locale.ROOT, format, args);
        String line = threadTag.isEmpty() ? message : "[" + threadTag + "] " + message;
        for (int i = 0; i < loggers.size(); i++) {
            if (logLevel.value >= levels.get(i).value) {
                loggers.get(i).write(logLevel, tag, line);
            }
        }
    }

    private static LogLevel toLevel(String level) {
        switch (level) {
            case "DEBUG":
                return LogLevel.Debug;
            case "WARN":
                return LogLevel.Warn;
            case "ERROR":
                return LogLevel.Error;
            default:
                return LogLevel.Info;
        }
    }
}
