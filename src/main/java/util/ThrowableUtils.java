package util;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;

public final class ThrowableUtils {
    /** Takes off the wrappers that only carry another throwable (reflection and future failures). */
    public static Throwable unwrap(Throwable t) {
        while ((t instanceof InvocationTargetException || t instanceof ExecutionException) && t.getCause() != null) {
            t = t.getCause();
        }
        return t;
    }
}
