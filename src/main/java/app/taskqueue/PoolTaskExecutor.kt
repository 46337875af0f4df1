/*
 * Runs tasks on a pool that keeps no idle core threads, grows without limit, hands each job
 * straight to a thread and drops threads idle for sixty seconds.
 */
package app.taskqueue

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PoolTaskExecutor(threadFactory: ThreadFactory) : TaskExecutor {

    val executor = ThreadPoolExecutor(
        0,
        Int.MAX_VALUE,
        60L,
        TimeUnit.SECONDS,
        SynchronousQueue<Runnable>(),
        threadFactory,
    )
}
