package diagnostics;

import android.util.Log;

import logging.LogSink;

import java.util.Locale;

/**
 * Writes log lines to the Android log: the tag, the thread's extra tag, then the message, formatted
 * with its arguments when there are any.
 */
public final class LogWriter implements LogSink {
    public void write(String tag, String threadTag, String level, String format, Object[] args) {
        String message = args.length == 0 ? format : String.format(Locale.ROOT, format, args);
        String line = threadTag.isEmpty() ? message : "[" + threadTag + "] " + message;
        switch (level) {
            case "ERROR":
                Log.e(tag, line);
                break;
            case "WARN":
                Log.w(tag, line);
                break;
            case "DEBUG":
                Log.d(tag, line);
                break;
            default:
                Log.i(tag, line);
                break;
        }
    }
}
