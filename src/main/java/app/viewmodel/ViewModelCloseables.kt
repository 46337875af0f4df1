/*
 * Holds a view model's AutoCloseables, some under string keys and some unkeyed, and closes them
 * when clear runs. The constructors that take a scope register it under a fixed key, so clear
 * cancels it. A volatile closed flag is read before locking, and anything added after clear is
 * closed at once instead of being stored.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class ViewModelCloseables {

    /**
     * Monitor that guards both collections.
     */
    private val lock = Lock()

    @Volatile
    private var closed: Boolean = false

    private val keyedCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap()

    private val closeables: MutableSet<AutoCloseable> = LinkedHashSet()

    public constructor()

    public constructor(viewModelScope: CoroutineScope) {
        addCloseableWithKey(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(viewModelScope),
        )
    }

    public constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        addCloseableWithKey(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(viewModelScope),
        )
        this.closeables.addAll(closeables)
    }

    public constructor(vararg closeables: AutoCloseable) {
        this.closeables.addAll(closeables)
    }

    /**
     * An exception from close is rethrown wrapped in a RuntimeException; inside clear's loops,
     * this ends the pass early.
     */
    private fun closeQuietly(closeable: AutoCloseable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) { closeables.add(closeable) }
    }

    fun addCloseableWithKey(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        // put returns the entry it replaced, which is closed after the lock is released. For
        // example, adding a second scope under the job key cancels the first.
        val oldCloseable = synchronized(lock) { keyedCloseables.put(key, closeable) }
        closeQuietly(oldCloseable)
    }

    fun clear() {
        if (closed) {
            return
        }
        // Set before closing, so that later add calls close their argument instead of storing it.
        closed = true
        synchronized(lock) {
            for (closeable in keyedCloseables.values) {
                closeQuietly(closeable)
            }
            for (closeable in closeables) {
                closeQuietly(closeable)
            }
            // Only the unkeyed set is emptied; keyed entries remain readable through getCloseable.
            closeables.clear()
        }
    }

    /**
     * Returns a closeable with a given key. This method is thread safe.
     *
     * @return A [AutoCloseable] which was previously added with key or null
     */
    fun getCloseable(key: String): AutoCloseable? {
        synchronized(lock) { return keyedCloseables[key] }
    }
}
