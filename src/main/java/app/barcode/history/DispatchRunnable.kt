/*
 * Packs one deferred action into a Runnable. The constructor stores a kind code and two untyped
 * arguments. run() casts the arguments to the types that kind expects and performs that one
 * action. A kind paired with the wrong argument types fails with ClassCastException only when
 * run() is called, not at construction.
 */
package app.barcode.history

import android.app.job.JobParameters
import android.content.Context
import android.view.Window
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics2.FirebaseTracker
import app.analytics2.LifecycleCrashlyticsLogger
import analytics.Event
import app.lifecycle.LifecycleObserverAdapter
import app.logging.EventLogger
import app.main.StartupRegistry
import app.window2.DrawOnceListener
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import remoteconfig.RemoteConfigValues
import remoteconfig.fetch.FetchRequest
import remoteconfig.fetch.FetchRequestHandler
import remoteconfig.listener.RemoteConfigListener

// Runs the deferred action selected by kind on its two arguments
class DispatchRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // The ad is stored first, then the list is rebuilt from the unchanged raw items so the
            // adapter places the new ad among them.
            0 -> {
                (first as HistoryAllItemFragment).adapter.nativeAdInfo = second as NativeAdInfo
                first.adapter.updateItems(first.adapter.rawItems)
            }
            1 -> {
                CrashlyticsCore.h(first as CrashlyticsCore, second as SettingsProvider)
            }
            2 -> {
                // LifecycleRegistry requires addObserver on the main thread, so this kind must run
                // there; the process owner reports app-wide foreground and background changes.
                ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleObserverAdapter(LifecycleCrashlyticsLogger(first as Context, second as FirebaseTracker), 0))
            }
            3 -> {
                (first as StartupRegistry).lifecycle.addObserver(second as DefaultLifecycleObserver)
            }
            4 -> {
                UserMetadata.a(first as UserMetadata, second as List<*>)
            }
            5 -> {
                // Removing a listener from a dead ViewTreeObserver throws IllegalStateException,
                // so liveness is checked first.
                if ((second as Window).getDecorView().getViewTreeObserver().isAlive()) {
                    second.getDecorView().getViewTreeObserver().removeOnDrawListener(first as DrawOnceListener)
                }
            }
            6 -> {
                // Duration 0 equals Toast.LENGTH_SHORT, and the text is the event's toString().
                Toast.makeText((first as EventLogger).context, (second as Event).toString(), 0).show()
            }
            7 -> {
                RolloutsStateSubscriptionsHandler.b(first as RolloutsStateSubscriber, second as RolloutsState)
            }
            8 -> {
                val queue = first as androidx.lifecycle.i_2
                val runnable = second as Runnable
                // offer returns false instead of blocking when the queue refuses the runnable, and
                // that refusal becomes an exception.
                if (!queue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
            9 -> {
                com.vungle.ads.internal.platform.d_2.a(first as com.vungle.ads.internal.platform.d_2, second as androidx.core.util.Consumer<*>)
            }
            10 -> {
                (first as FetchRequestHandler).handle(second as FetchRequest)
            }
            11 -> {
                (first as RemoteConfigListener?)?.onUpdate(second as RemoteConfigValues)
            }
            12 -> {
                JobInfoSchedulerService.a(first as JobInfoSchedulerService, second as JobParameters)
            }
            else -> {
                // Any kind outside 0 to 12 lands here.
                y9.b_2.a(first as y9.b_2, second as HashMap<*, *>)
            }
        }
    }
}
