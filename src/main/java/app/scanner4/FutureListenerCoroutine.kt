/*
 * Attaches a listener to a future, binding it to this channel scope and the caller's coroutine
 * context, then suspends until the scope is closed.
 */
package app.scanner4

import actions.ActionCallback
import channel.ChannelScope
import com.google.common.util.concurrent.ListenableFuture
import concurrent.ContextExecutor
import coroutines.CoroutineAwait
import listeners.ListenerRunnable
import kotlin.coroutines.coroutineContext

private suspend fun ChannelScope.watchFuture(future: ListenableFuture<*>) {
    val listener = ListenerRunnable(17, this, future)
    val context = coroutineContext
    // The listener runs on an executor bound to this coroutine's context
    future.addListener(listener, ContextExecutor(context))
    CoroutineAwait.suspendUntilClosed(this, ActionCallback(15))
}
