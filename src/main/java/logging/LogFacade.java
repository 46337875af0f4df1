/*
 * Gates each log call on the level flags copied into the wrapped Logger, then forwards to
 * Logger.log or Logger.logFormatted, so a disabled level costs only a field read. Error calls also
 * go to the error reporter from Diagnostics. The one-argument form reports a Throwable built from
 * the current stack by ThrowableUtils.captureStackTrace. The two-argument form writes the message
 * and the printed trace of the given Throwable straight to the sink, then reports that Throwable.
 */
package logging;

import diagnostics.Diagnostics;
import diagnostics.LogWriter;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogFacade {
    public final Logger logger;

    public LogFacade(Logger logger) {
        this.logger = logger;
    }

    public void info(String msg) {
        if (logger.infoEnabled) {
            logger.log("INFO", msg);
        }
    }

    /**
     * The argument comes before the format string here and is forwarded as the only format
     * argument.
     */
    public void info(Object arg, String format) {
        if (logger.infoEnabled) {
            logger.logFormatted("INFO", format, arg);
        }
    }

    public void info(String format, Object arg, Integer number) {
        if (logger.infoEnabled) {
            logger.logFormatted("INFO", format, arg, number);
        }
    }

    public void warn(String msg) {
        if (logger.warnEnabled) {
            logger.log("WARN", msg);
        }
    }

    public void error(String msg) {
        if (logger.errorEnabled) {
            logger.log("ERROR", msg);
            // extraDepth 2 plus the three frames captureStackTrace always skips drops the first
            // five entries of the current thread's stack.
            Diagnostics.getInstance().getErrorReporter().report(
                    logger.tag,
                    ThrowableUtils.captureStackTrace(2, msg.toString()));
        }
    }

    public void error(String msg, Throwable t) {
        if (logger.errorEnabled) {
            // This path bypasses Logger.log and writes to the sink directly, so it reads the
            // thread tag itself and turns null into an empty string.
            String currentTag = Logger.threadTag.get();
            StringWriter stackTrace = new StringWriter();
            t.printStackTrace(new PrintWriter(stackTrace));
            ((LogWriter) logger.sink).write(
                    logger.tag,
                    currentTag == null ? "" : currentTag,
                    "ERROR",
                    msg.toString() + " -- " + stackTrace.toString(),
                    new Object[0]);
            // The logger tag is prefixed to the message, and the caller's Throwable is passed on
            // instead of a captured one.
            Diagnostics.getInstance().getErrorReporter().report(logger.tag + " " + msg.toString(), t);
        }
    }
}
