/*
 * Static slots for MethodHandles: a cache field that starts as null, plus a fallback instance
 * whose three methods are all null.
 */
package reflect.coroutine;

import org.jetbrains.annotations.NotNull;

public final class MethodHandleCache {

    @NotNull
    public static final MethodHandleCache instance = new MethodHandleCache();
    public static MethodHandles cache;
    public static final MethodHandles emptyHandles = new MethodHandles(null, null, null);
}
