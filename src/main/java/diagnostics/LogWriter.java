/*
 * Each line is formatted once and then offered to every logger registered through the static
 * register method. The registrations are shared by all instances and kept in a copy-on-write list,
 * so a register call made while a write is iterating does not disturb that write.
 */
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
    private static final class Registration {
        final AndroidLogger logger;
        final LogLevel level;

        Registration(AndroidLogger logger, LogLevel level) {
            this.logger = logger;
            this.level = level;
        }
    }

    private static final List<Registration> registrations = new CopyOnWriteArrayList<>();

    public static void register(AndroidLogger logger, LogLevel level) {
        registrations.add(new Registration(logger, level));
    }

    public void write(String tag, String threadTag, String level, String format, Object[] args) {
        LogLevel logLevel = toLevel(level);
        // Without arguments the format is taken as it stands, so a percent sign in it is not read
        // as a conversion.
        String message = args.length == 0 ? format : String.format(Locale.ROOT, format, args);
        String line = threadTag.isEmpty() ? message : "[" + threadTag + "] " + message;
        for (Registration registration : registrations) {
            // A line goes to a logger when its level's value is at least the value of the level
            // that logger registered with.
            if (logLevel.value >= registration.level.value) {
                registration.logger.write(logLevel, tag, line);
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
            // Any other string, an unknown one included, is logged at Info.
            default:
                return LogLevel.Info;
        }
    }
}
