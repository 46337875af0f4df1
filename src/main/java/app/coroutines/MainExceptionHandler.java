/*
 * Coroutine exception handler that forwards an uncaught coroutine exception to the platform's
 * uncaught-exception pre-handler, but only on API levels 26 and 27. It finds that pre-handler by
 * calling a getter on Thread through reflection. The lookup runs lazily on first use and its
 * result is cached in a volatile field, with the instance itself marking "not looked up yet". On
 * other API levels, or when no usable pre-handler exists, the method returns without acting.
 */
package app.coroutines;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import runtime.ExceptionHandler;
import runtime.ExceptionHandlerKey;

public final class MainExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler
{

    /**
     * Holds this instance until the first lookup, then the getter Method, or null when the getter
     * is unavailable.
     */
    private volatile Object preHandler;

    public MainExceptionHandler() {

        super(ExceptionHandlerKey.INSTANCE);
        this.preHandler = this;
    }

    @Override
    public void handleException(Throwable exception, CoroutineContext context) {
        try {
            Method method = null;
            Object preHandler;
            // Only SDK 26 and 27 get past this check; for example, SDK 28 returns at once.
            if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
                return;
            }
            preHandler = this.preHandler;
            if (preHandler == this) {
                // Looks the hidden pre-handler getter up once and caches the result.
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static getter can be invoked with the null receiver below, so
                    // any other match counts as absent.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        declaredMethod = null;
                    }
                    preHandler = declaredMethod;
                } catch (Throwable ex) {
                    preHandler = null;
                }
                // Stores the outcome, null included, so later calls skip the reflective lookup.
                this.preHandler = preHandler;
                method = (Method) preHandler;
            } else {
                method = (Method) preHandler;
            }
            preHandler = null;
            if (method != null) {
                preHandler = method.invoke(null);
            }
            // Anything the getter returns that is not an UncaughtExceptionHandler, null included,
            // is discarded.
            if (!(preHandler instanceof Thread.UncaughtExceptionHandler)) {
                preHandler = null;
            }

            if (preHandler != null) {
                ((Thread.UncaughtExceptionHandler) preHandler).uncaughtException(Thread.currentThread(), exception);
            }
        } catch (Throwable thrown) {
            // Failures from the reflective call or from the pre-handler itself escape unchanged,
            // checked ones included.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
