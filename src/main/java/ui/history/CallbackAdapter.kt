/*
 * Implements many platform and library callback interfaces in one object and forwards each
 * callback to target, cast to the type that callback expects. The kind field chooses between two
 * targets only in execute, handle and both then overloads, and every other method ignores it.
 * Callers must pair target with the interface they register the adapter under, because a target of
 * another type fails its cast with ClassCastException only when the callback fires, not at
 * construction.
 */
package ui.history

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener as q0_2
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdView
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import app.barcode.menu.ResultActionHandler
import remoteconfig.OnFetchSuccess
import dispatch.IndexedAction as DispatchLambda
import consent.ConsentFlowAction
import app.scanner3.DeferredAction as ConsentInfoUpdateAction

/**
 * target is held untyped and cast inside each callback; the kind values checked below are 13, 1, 7
 * and 3, and any other value takes that method's else branch.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(
    val target: Any?,
    val kind: Int
) : TabLayoutMediator.TabConfigurationStrategy,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    q0_2,
    SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    OnPaidEventListener,
    OnSuccessListener<Any?>,
    ActivityResultCallback<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * Transformer entry point: target is cast to EventGDTLogger and input to SessionEvent, and
     * both go to EventGDTLogger.a, whose result is returned.
     */
    override fun apply(input: Any?): Any? {
        return EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent)
    }

    /**
     * target must be a two-argument function of String and Bundle; the request key and result
     * bundle reach it unchanged.
     */
    override fun onFragmentResult(p0: String, p1: Bundle) {
        (target as (String, Bundle) -> Unit).invoke(p0, p1)
    }

    /**
     * Critical section body: kind 13 loads client metrics from target as a
     * ClientHealthMetricsStore, and any other kind hands target to Uploader.c.
     */
    override fun execute(): Any? {
        return when (kind) {
            13 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> Uploader.c(target as Uploader)
        }
    }

    /**
     * Deferred handler: kind 1 sends the provider to CrashlyticsNativeComponentDeferredProxy.b,
     * and other kinds go to RemoteConfigDeferredProxy.a with target as a
     * CrashlyticsRemoteConfigListener.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            1 -> {
                CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            }

            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun onActivityResult(result: Any?) {
        // A null result fails the Boolean cast; only true runs the handler's action, and a null
        // action is skipped by the safe call.
        if (result as Boolean) {
            (target as ResultActionHandler).action?.invoke()
        }
    }

    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        // The tab at position takes the name of the adapter item at the same index, so position
        // must be a valid index into items.
        tab.text = (target as SubscriptionPagerAdapter).items[position].name
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        (target as ConsentFlowAction).invoke(error)
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        (target as ConsentFlowAction).invoke(form)
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        (target as DispatchLambda).invoke(error)
    }

    override fun onConsentInfoUpdateSuccess() {
        (target as ConsentInfoUpdateAction).invoke()
    }

    override fun onPaidEvent(value: AdValue) {
        AdMobBannerAdView.handlePaidEvent(target as AdMobBannerAdView, value)
    }

    override fun onSuccess(result: Any?) {
        (target as OnFetchSuccess).invoke(result as Boolean)
    }

    override fun then(result: Any?): Task<Any?> {
        return when (kind) {
            // kind 7 treats the result as Void and goes to FirebaseRemoteConfig.e; other kinds
            // cast target to a fetch response and result to a ConfigContainer.
            7 -> FirebaseRemoteConfig.e(target as FirebaseRemoteConfig, result as Void?) as Task<Any?>
            else -> ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer) as Task<Any?>
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // kind 3 routes the finished task to SessionReportingCoordinator.b, and anything else
            // goes to CrashlyticsWorker.a with target as a Runnable.
            3 -> {
                SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            }

            else -> CrashlyticsWorker.a(target as Runnable, task)
        }
    }
}
