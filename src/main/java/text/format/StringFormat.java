/*
 * Formats strings in the US locale and, when formatting throws a RuntimeException, returns a
 * readable report of the pattern and every argument instead. quoteValue and describeThrowable
 * build the pieces of that report.
 */
package text.format;

import common.StringUtils;

import java.util.Locale;

import textutil.Strings;

public final class StringFormat {
    public static final int ZERO = 0;

    static {
        "0123456789abcdef".toCharArray();
    }

    public static String format(String pattern, Object... args) {
        try {
            // Locale.US keeps output the same on every device, so %.1f of 1.5 gives 1.5, never
            // 1,5.
            return String.format(Locale.US, pattern, args);
        } catch (RuntimeException e) {
            // Describe the failure and every argument instead of rethrowing
            String message = Strings.concat("Error formatting string: ", describeThrowable(e), ", format=", quoteValue(pattern));
            for (int i = 0; i < args.length; i++) {
                message = message + ", arg[" + i + "]=" + quoteValue(args[i]);
            }
            return message;
        }
    }

    public static String describeThrowable(Throwable throwable) {
        if (throwable.getMessage() == null) {
            return StringUtils.concat(throwable.toString(), ": (no message supplied)");
        }
        return throwable.toString();
    }

    public static String quoteValue(Object obj) {
        // null becomes (null), other values are wrapped in single quotes, and a toString that
        // throws is replaced by the exception's description in parentheses.
        if (obj == null) {
            return "(null)";
        }
        try {
            return "'" + obj.toString() + "'";
        } catch (RuntimeException e) {
            return StringUtils.concat3("(", describeThrowable(e), ")");
        }
    }
}
