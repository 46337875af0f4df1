/*
 * An immutable triple of reflective Method references, fixed at construction. Any of them may be
 * null, as the all-null instance in MethodHandleCache shows.
 */
package reflect.coroutine;

import java.lang.reflect.Method;

public final class MethodHandles {
    public final Method firstMethod;
    public final Method secondMethod;
    public final Method thirdMethod;

    public MethodHandles(Method firstMethod, Method secondMethod, Method thirdMethod) {
        this.firstMethod = firstMethod;
        this.secondMethod = secondMethod;
        this.thirdMethod = thirdMethod;
    }
}
