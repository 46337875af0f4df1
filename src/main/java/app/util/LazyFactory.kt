package app.util

object LazyFactory {
    /** A value made by [initializer] on first read and kept; UI code reads it, so there is no locking. */
    fun createLazy(initializer: () -> Any?): Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, initializer)
}
