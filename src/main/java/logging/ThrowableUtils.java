/*
 * Helpers that walk a Throwable's cause chain, and that build a Throwable whose stack trace is the
 * current thread's stack with its leading frames removed.
 */
package logging;

public final class ThrowableUtils {
    /**
     * Returns the last non-null cause in the chain, or t itself when it has no cause. Example: A
     * caused by B caused by C gives C.
     */
    public static Throwable rootCause(Throwable t) {
        Throwable cause = t.getCause();
        return cause == null || cause.getCause() == null
                ? cause == null ? t : cause
                : rootCause(cause);
    }

    public static Throwable captureStackTrace(int extraDepth, String msg) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Three frames are always skipped plus extraDepth. When the stack is not longer than that
        // count, the untrimmed array is kept.
        int index = extraDepth + 3;
        if (stackTrace != null && stackTrace.length > index) {
            StackTraceElement[] trimmedStackTrace = new StackTraceElement[stackTrace.length - index];
            System.arraycopy(stackTrace, index, trimmedStackTrace, 0, trimmedStackTrace.length);

            stackTrace = trimmedStackTrace;
        }
        Throwable main = new Throwable(msg);
        main.setStackTrace(stackTrace);
        return main;
    }
}
