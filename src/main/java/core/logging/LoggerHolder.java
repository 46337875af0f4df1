package core.logging;

import diagnostics.LogWriter;

import logging.AndroidLogger;
import logging.LogLevel;

public abstract class LoggerHolder {
    /** From now on, log lines at or above level also go to logger. */
    public static void addLogger(AndroidLogger logger, LogLevel level) {
        LogWriter.register(logger, level);
    }

    public static final DefaultLogger defaultLogger = new DefaultLogger(null);
    /**
     * Volatile so a logger set on one thread is seen by others.
     */
    public static volatile Logger logger;
}
