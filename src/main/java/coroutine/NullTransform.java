/*
 * Stateless three-argument InsetsCallback whose invoke ignores every argument and returns null;
 * INSTANCE provides a shared copy.
 */
package coroutine;

import functions.InsetsCallback;

public final class NullTransform implements InsetsCallback {
    public static final NullTransform INSTANCE = new NullTransform();

    @Override // functions.InsetsCallback
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return null;
    }
}
