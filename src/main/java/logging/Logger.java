/*
 * Holds a tag, a sink and four level flags copied from a LogLevelConfig. log and logFormatted each
 * write one entry to the sink, cast to LogWriter, together with the calling thread's tag from
 * threadTag or an empty string when it is unset. Neither method checks the flags, so callers such
 * as LogFacade must test them first.
 */
package logging;

import diagnostics.LogWriter;

public final class Logger {
    /**
     * Per-thread context tag that is read at each write, so every entry carries the tag of the
     * thread that logs it.
     */
    public static final ThreadLocal<String> threadTag = new ThreadLocal<>();

    public final boolean errorEnabled;
    public final boolean warnEnabled;
    public final boolean infoEnabled;
    public final boolean debugEnabled;
    public final String tag;
    public final LogSink sink;

    /**
     * config must be a LogLevelConfig, or the casts throw ClassCastException, and the sink must be
     * a LogWriter by the time log or logFormatted casts it.
     */
    public Logger(String tag, LogConfig config, LogSink logWriter) {
        this.tag = tag;
        sink = logWriter;
        debugEnabled = ((LogLevelConfig) config).debugEnabled;
        LogLevelConfig levelConfig = (LogLevelConfig) config;
        infoEnabled = levelConfig.infoEnabled;
        warnEnabled = levelConfig.warnEnabled;
        errorEnabled = levelConfig.errorEnabled;
    }

    /**
     * The message goes out with an empty argument array, so the writer receives it as a format
     * with no arguments.
     */
    public void log(String levelTag, String msg) {
        String currentTag = threadTag.get();
        ((LogWriter) sink).write(
                tag,
                currentTag == null ? "" :
                        currentTag,
                levelTag,
                msg.toString(),
                new Object[0]);
    }

    public void logFormatted(
            String levelTag,
            String format,
            Object... args) {
        String currentTag = threadTag.get();
        ((LogWriter) sink).write(
                tag,
                currentTag == null ? "" : currentTag,
                levelTag,
                format,
                args);
    }
}
