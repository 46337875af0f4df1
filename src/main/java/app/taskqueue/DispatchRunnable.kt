/*
 * Runs one of several jobs picked by kind, each casting target to the type it needs: a task runner
 * loop, haptic feedback, one step of edge autoscroll, a hand-off of a held value under a lock, a
 * flush of pending feature invalidations, or a poll for any other kind. The runner loop keeps
 * taking tasks until none remain and logs timings only when fine logging is on.
 */
package app.taskqueue

import androidx.lifecycle.S_2
import geo.GeoFormatter
import polling.Poller
import selection.HapticView
import selection.ScrollState
import ui.MessageParser
import java.util.logging.Level
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = target as TaskRunner
                while (true) {
                    var startTime: Long
                    val interim: NamedTask
                    var canRunRepeatedly: Boolean

                    // Only taking the next task happens under the lock; running it happens
                    // outside, and a null task ends this thread's loop.
                    synchronized(dispatcher) {
                        val polledTask = dispatcher.nextTask()
                        interim = polledTask ?: return
                    }

                    // A task that reaches the runner must have its queue set, or this throws.
                    val queue = interim.queue ?: throw NullPointerException()
                    // Timing and log lines are produced only when FINE logging is enabled; a
                    // startTime of -1 marks them unused.
                    canRunRepeatedly = TaskRunner.logger.isLoggable(Level.FINE)

                    if (canRunRepeatedly) {
                        startTime = System.nanoTime()
                        GeoFormatter.log(interim, queue, "starting")
                    } else {
                        startTime = -1L
                    }

                    try {
                        TaskRunner.runTask(dispatcher, interim)
                    } catch (failure: Throwable) {
                        try {
                            // Hand the loop to a fresh thread before propagating the failure
                            (dispatcher.backend as PoolTaskExecutor).executor.execute(this)
                            // This rethrow is caught just below so the failure can be logged with
                            // its duration before it propagates; if execute itself throws, that
                            // exception is the one logged and rethrown.
                            throw failure
                        } catch (thrown: Throwable) {
                            if (canRunRepeatedly) {
                                val duration = GeoFormatter.formatDuration(System.nanoTime() - startTime)
                                GeoFormatter.log(interim, queue, "failed a run in $duration")
                            }
                            throw thrown
                        }
                    }

                    if (canRunRepeatedly) {
                        val duration = GeoFormatter.formatDuration(System.nanoTime() - startTime)
                        GeoFormatter.log(interim, queue, "finished run in $duration")
                    }
                }
            }

            1 -> (target as HapticView).view.performHapticFeedback(0)

            2 -> {
                with(target as ScrollState) {
                    // With height 1000 and ratio 0.1 the edge zone is 100 px: a pointer at 40
                    // gives offset -60, one at 980 gives 980 - 1000 + 100 = 80, and anywhere
                    // between returns without scrolling.
                    val threshold = (metrics.height() * scrollZoneRatio).toInt()
                    val pos = currentPoint.y
                    val scrollOffset = when {
                        pos <= threshold -> pos - threshold
                        pos >= metrics.height() - threshold -> pos - metrics.height() + threshold
                        else -> 0
                    }
                    if (scrollOffset == 0) {
                        return
                    }
                    // Before scrolling starts, the pointer must have moved at least 2 × ratio ×
                    // zone from its start point, 20 px in that example, so a press that lands in
                    // the zone does not scroll at once.
                    if (!isScrolling) {
                        val caseInduced = abs(startPoint.y - currentPoint.y) <
                            (2f * scrollZoneRatio * (metrics.height() * scrollZoneRatio)).toInt()
                        if (caseInduced) {
                            return
                        }
                    }
                    isScrolling = true
                    val clampedScroll = minOf(scrollOffset, threshold)
                    val clamped = minOf(
                        1f,
                        abs(clampedScroll).toFloat() / (metrics.height() * scrollZoneRatio).toInt(),
                    )
                    val direction = sign(clampedScroll.toFloat()).toInt()
                    // Speed grows steeply the deeper the pointer sits in the edge zone
                    val scroll = ((direction * 70).toFloat() * clamped.toDouble().pow(10.0).toFloat()).toInt()
                    // Offset 80 gives 0.8^10 ≈ 0.107 and 70 × 0.107 → 7 px; offset -60 gives
                    // 0.6^10 ≈ 0.006, which truncates to 0, so the direction -1 is used to move at
                    // least one pixel.
                    val scaledScroll = if (scroll != 0) scroll else direction
                    val recyclerView = metrics.recyclerView
                    recyclerView.scrollBy(0, scaledScroll)
                    // Removing before posting keeps at most one pending scrollRunnable.
                    recyclerView.removeCallbacks(scrollRunnable)
                    recyclerView.postOnAnimation(scrollRunnable)
                }
            }

            3 -> {
                // Takes the value from f and replaces it with S_2.k while holding the lock on a,
                // then calls i only after the lock is released.
                val holder = target as S_2<Any?>
                var temp: Any?
                synchronized(holder.a) {
                    temp = holder.f
                    holder.f = S_2.k
                }
                holder.i(temp)
            }

            4 -> {
                val queue = target as MessageParser
                // Each set bit invalidates its feature once; both fields are then cleared, so a
                // later request starts with nothing pending.
                if (queue.pendingFeatures.and(1) != 0) {
                    queue.invalidateFeature(0)
                }
                if (queue.pendingFeatures.and(4096) != 0) {
                    queue.invalidateFeature(108)
                }
                queue.invalidatePosted = false
                queue.pendingFeatures = 0
            }

            else -> (target as Poller).poll(0)
        }
    }
}
