/*
 * Singleton built in its static block. The block sets INSTANCE, asks Kotlin reflection for
 * HolderInterface's simple name and discards it, then creates lazyValue from
 * FetchBarcodeContinuation.INSTANCE via E9.l_2.b and points emptyHolder at
 * ReflectionOption.INSTANCE.
 */
package app.ui.state;

import kotlin.jvm.internal.Reflection;

public final class ReflectionHolder {
    public static final ReflectionHolder INSTANCE;
    public static final E9.t_2 lazyValue;
    public static final ReflectionOption emptyHolder;

    static {
        ReflectionHolder holder = new ReflectionHolder();
        // INSTANCE is assigned first, so it is already set while the rest of the block runs.
        INSTANCE = holder;
        Reflection.getOrCreateKotlinClass(HolderInterface.class).getSimpleName();
        lazyValue = E9.l_2.b(FetchBarcodeContinuation.INSTANCE);
        emptyHolder = ReflectionOption.INSTANCE;
    }
}
