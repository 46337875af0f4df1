/*
 * Keeps layout listeners per activity and registers each activity with the layout extension only
 * once. attach adds a listener and either replays the activity's last known layout or registers
 * the activity through its window token. detach removes listeners by callback identity and
 * unregisters activities left without any. Both run under one lock shared by all instances.
 */
package ui.layout

import android.app.Activity
import android.content.Context
import android.os.IBinder
import app.ads.AdLifecycleCallback
import app.ui.state.ConsumerDispatcher
import app.ui.state.WindowLayoutInfo
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LayoutInfoTracker(val extension: LayoutExtension?) : AdLifecycleCallback {

    /**
     * Copy-on-write, so an iteration never sees a concurrent change, even outside the lock.
     */
    val listeners = CopyOnWriteArrayList<ListenerWrapper>()

    init {
        val ext = extension
        // Throws ClassCastException for an extension that is not a LayoutExtensionImpl.
        if (ext != null) {
            (ext as LayoutExtensionImpl).addListener(LayoutChangeListener(this))
        }
    }

    override fun attach(
        context: Context,
        executor: Executor,
        callback: ConsumerDispatcher
    ) {
        // A non-Activity context, or a null extension below, gets an empty WindowLayoutInfo at
        // once, and no listener is kept.
        val activity = context as? Activity ?: run {
            callback.accept(WindowLayoutInfo(emptyList()))
            return
        }

        lock.withLock {
            val ext = extension
            if (ext == null) {
                callback.accept(WindowLayoutInfo(emptyList()))
                // This return leaves attach, and withLock still releases the lock in its finally
                // block.
                return
            }

            val hasListenerForActivity = listeners.any { it.activity == activity }
            val listener = ListenerWrapper(activity, executor, callback)
            listeners.add(listener)
            if (hasListenerForActivity) {
                // Replay the last known layout of this activity to the new listener
                val info = listeners.firstOrNull { activity == it.activity }?.lastInfo
                // The new listener was appended last, so the first match is an earlier one;
                // nothing is replayed if that listener has no lastInfo yet.
                if (info != null) {
                    listener.lastInfo = info
                    listener.executor.execute { listener.callback.accept(info) }
                }
            } else {
                val extensionImpl = ext as LayoutExtensionImpl
                val attachedToken: IBinder? = ShapeItem.windowToken(activity)
                if (attachedToken != null) {
                    extensionImpl.register(attachedToken, activity)
                } else {
                    // No window token yet: register once the decor view is attached
                    val decor = activity.window.decorView
                    decor.addOnAttachStateChangeListener(DecorAttachListener(extensionImpl, activity))
                }
            }
        }
    }

    override fun detach(callback: ConsumerDispatcher) {
        lock.withLock {
            val ext = extension ?: return

            // Matching uses ===, so only the same callback object is removed; an activity is
            // unregistered only when no listener for it remains.
            val listenersToStop = listeners.filter { it.callback === callback }
            listeners.removeAll(listenersToStop)
            val activitiesToRemove = listenersToStop.map { it.activity }
            activitiesToRemove.forEach { activity ->
                val isNotPresent = listeners.none { it.activity == activity }
                if (isNotPresent) {
                    (ext as LayoutExtensionImpl).unregister(activity)
                }
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: LayoutInfoTracker? = null

        @JvmField
        val lock = ReentrantLock()
    }
}
