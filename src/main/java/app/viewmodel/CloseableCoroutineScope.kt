/*
 * Wraps a coroutine context as an AutoCloseable scope whose close cancels the job in that context.
 * When built from an existing scope, that job is the scope's own.
 */
package app.viewmodel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** An [AutoCloseable] [CoroutineScope]. */
internal class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) :
    AutoCloseable, CoroutineScope {

    public constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    override fun close() {
        coroutineContext.cancel()
    }
}
