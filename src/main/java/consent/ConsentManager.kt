/*
 * Drives the Google User Messaging Platform consent flow for one activity: it requests consent
 * info, keeps the loaded form, shows it and reports the outcome to a ConsentFlowListener with a
 * StopReason. requestConsentInfo must run before a form loads, since it sets requestTime, which
 * the load callback reads. Its discardResult flag chooses between a delayed show posted on the
 * main-thread handler and deferred mode, in which a loaded form is kept but not shown at once.
 * Callbacks registered in init show the form again on pause and release the handler, the network
 * callback and the dismiss tracker on destroy.
 */
package consent

import analytics.AnalyticsEvent
import analytics.EventParam
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import androidx.lifecycle.Lifecycle
import app.logging.Logging
import app.main.AdsState
import app.main.BaseApplication
import timing.Clock
import app.time.TimeMark
import androidx.activity.ComponentActivity as r_2
import androidx.core.content.ContextCompat as b_2
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import app.scanner3.DeferredAction as ConsentInfoUpdateAction
import debug.DebugSettings
import dispatch.IndexedAction
import geo.GeoFormatter
import lifecycleext.observeLifecycle
import looper.MainThread
import network.ConsentNetworkCallback
import platform.android.SharedPreferencesStore
import tracking.DismissTracker
import ump.UmpListenerAdapter

open class ConsentManager(
    @JvmField val activity: Activity,
    lifecycle: Lifecycle,
    @JvmField val listener: ConsentFlowListener
) {
    @JvmField val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(BaseApplication.getInstance())
    @JvmField val handler = Handler(MainThread.mainLooper)
    @JvmField val settings = ConsentSettings()

    /**
     * Set at each request. ConsentFlowAction reads it with !! to time how long the form took to
     * load.
     */
    var requestTime: TimeMark? = null
    /**
     * Set true when a request is made with discardResult false. It is then passed to the listener
     * on load failure and by the delayed fallback, but showConsentForm always passes false.
     */
    @JvmField var deferred = false
    var consentForm: ConsentForm? = null
    val dismissTracker = DismissTracker(4)
    /**
     * Lets unregisterNetworkCallback call the system only after a registration has succeeded.
     */
    var networkCallbackRegistered = false
    val networkCallback = ConsentNetworkCallback(this, 1)
    var pending: Boolean = false
    var retryCount = 0
    var isRequested = false

    constructor(activity: r_2, listener: ConsentFlowListener) : this(
        activity,
        activity.lifecycle,
        listener
    )

    init {
        lifecycle.observeLifecycle(onPause = ConsentFlowAction(this, 0))
        lifecycle.observeLifecycle(onDestroy = ConsentFlowAction(this, 1))
    }

    fun requestConsentInfo(delayMillis: Long, discardResult: Boolean) {
        requestTime = TimeMark(Clock.read())
        if (discardResult) {
            // This is the fallback path. If no form loads and cancels this runnable within
            // delayMillis, it either tries to show the form, which finishes with FAILED_TO_SHOW
            // when none is stored, or it finishes with CONSENT_GRANTED.
            handler.postDelayed({
                if (!consentGranted) {
                    showConsentForm("before")
                } else {
                    listener.finishWithReason(StopReason.CONSENT_GRANTED, deferred)
                }
            }, delayMillis)
        } else {
            deferred = true
        }
        Logging.logEvent(
            AnalyticsEvent(
                "GoogleConsentRequest",
                EventParam("type", settings.getRepeatCount().toString())
            )
        )
        val requestStart = Clock.read()
        // The EEA debug geography applies only in debug builds with the DEBUG_CONSENT_FOR_EEA
        // preference turned on.
        val consentDebugEnabled =
            DebugSettings.isDebugBuild() && SharedPreferencesStore().getBoolean(
                "DEBUG_CONSENT_FOR_EEA",
                false
            )
        val builder = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
        if (consentDebugEnabled) {
            builder.setConsentDebugSettings(
                ConsentDebugSettings.Builder(activity)
                    .addTestDeviceHashedId(DebugSettings.testDeviceHashedId())
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .build()
            )
        }
        val parameters = builder.build()
        val onSuccess = ConsentInfoUpdateAction(requestStart, this)
        val onFailure = IndexedAction(this, 25)
        consentInformation.requestConsentInfoUpdate(
            activity,
            parameters,
            UmpListenerAdapter(onSuccess, 17),
            UmpListenerAdapter(onFailure, 18)
        )
    }

    /** The name the ads base asks by. */
    fun request(delayMillis: Long, discardResult: Boolean) = requestConsentInfo(delayMillis, discardResult)

    /**
     * Open hook with an empty default, meant for subclasses to override.
     */
    open fun onConsentReady() {}

    fun registerNetworkCallback() {
        val networkManager =
            checkNotNull(b_2.getSystemService(activity, ConnectivityManager::class.java)) {
                "The service ConnectivityManager could not be retrieved."
            }
        // Registration errors are swallowed, which leaves networkCallbackRegistered false.
        try {
            networkManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                networkCallback
            );
            networkCallbackRegistered = true
        } catch (ignored: Exception) {
        }
    }

    fun unregisterNetworkCallback() {
        if (!networkCallbackRegistered) {
            return
        }
        // The flag is cleared before unregistering, so a failed unregister is not tried again.
        networkCallbackRegistered = false

        val networkManager =
            checkNotNull(b_2.getSystemService(activity, ConnectivityManager::class.java)) {
                "The service ConnectivityManager could not be retrieved."
            }
        try {
            networkManager.unregisterNetworkCallback(networkCallback);
        } catch (ignored: Exception) {
        }
    }

    fun showConsentForm(placement: String) {
        // Without a loaded form the flow ends with FAILED_TO_SHOW, and always as not deferred.
        if (consentForm == null) {
            listener.finishWithReason(StopReason.FAILED_TO_SHOW, deferred = false)
            return
        }
        Logging.logEvent(
            AnalyticsEvent(
                "GoogleConsentFormShow",
                EventParam("placement", placement),
                EventParam("type", settings.getRepeatCount().toString())
            )
        )
        // The show event is logged even when consent is already granted. With GeoFormatter
        // enabled, the flow then ends without showing the form.
        if (consentGranted && GeoFormatter.isEnabled()) {
            listener.finishWithReason(StopReason.CONSENT_GRANTED, deferred = false)
            return
        }
        // This tracker is removed again by ConsentFormDismissListener and by the destroy branch of
        // ConsentFlowAction.
        AdsState.getInstance().trackers += dismissTracker
        consentForm!!.show(activity, FormDismissCallback(this))
    }

    companion object {
        /**
         * Read by the pause callback, the delayed fallback and showConsentForm.
         */
        @JvmField
        var consentGranted = false
    }
}
