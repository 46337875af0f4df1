/*
 * Writes each line to the Android log as "tag: message" under a tag taken from the app's package
 * name, picking the log call by level; any level other than Debug, Info or Warn is written as an
 * error.
 */
package logging;

import android.content.Context;
import android.util.Log;

/** Writes log lines to the Android log. */
public final class AndroidLogger implements LogSink {
    public final String appTag;

    public AndroidLogger(Context context) {
        appTag = context.getPackageName();
    }

    public void write(LogLevel level, String tag, String message) {
        String line = tag + ": " + message;
        // Keeps only the last 23 characters, the tag limit of older Android versions; a
        // 30-character package name loses its first 7.
        String logTag = appTag.length() > 23 ? appTag.substring(appTag.length() - 23) : appTag;
        switch (level) {
            case Debug:
                Log.d(logTag, line);
                break;
            case Info:
                Log.i(logTag, line);
                break;
            case Warn:
                Log.w(logTag, line);
                break;
            default:
                Log.e(logTag, line);
                break;
        }
    }
}
