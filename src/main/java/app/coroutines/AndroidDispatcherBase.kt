/*
 * Sealed dispatcher base whose timeout scheduling passes the delay, block and context unchanged to
 * scheduleTimeout and returns its handle.
 */
package app.coroutines

import app.dispatch.ColorSpaceAccessor
import app.dispatch.CoroutineContext2
import app.dispatch.TimeoutHandle
import app.timeout.scheduleTimeout
import kotlin.coroutines.CoroutineContext

public sealed class AndroidDispatcherBase : CoroutineContext2(), ColorSpaceAccessor {
    public override fun invokeOnTimeout(time: Long, block: Runnable, context: CoroutineContext): TimeoutHandle {
        return scheduleTimeout(time, block, context);
    }
}
