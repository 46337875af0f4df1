/*
 * Debug actions chosen by kind. As a preference click, kind 0 clears RevenueCat's cached customer
 * info and shows a restart hint. Any other kind flips the SDK's debug logging and shows the new
 * state. The same object also works as a failure listener that records an analytics event, and as
 * a Function whose result depends on kind.
 */
package app.purchases.sync

import android.hardware.camera2.TotalCaptureResult
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment as J_2
import androidx.preference.Preference
import preferences.PreferenceClickListener
import com.google.android.gms.tasks.OnFailureListener
import com.revenuecat.purchases.Purchases
import app.main.BaseApplication
import analytics.AnalyticsEvent
import app.logging.Logging
import androidx.core.util.Function
import app.drawer.ToastRunnable

class DebugPreferenceActions(private val kind: Int) : PreferenceClickListener, OnFailureListener,
    Function<Any?, Any?> {
    override fun onPreferenceClick(fragment: J_2, pref: Preference) {
        when (kind) {
            0 -> {
                Purchases.sharedInstance.invalidateCustomerInfoCache()
                // Posting through a main-looper Handler puts the toast on the UI thread, whatever
                // thread the click arrives on.
                Handler(Looper.getMainLooper())
                    .post(ToastRunnable(BaseApplication.getInstance(), "Cache was invalidated, restart the app!", 0))
            }

            else -> {
                Purchases.debugLogsEnabled = !Purchases.debugLogsEnabled
                // The message is read after the flip, so it reports the new state.
                val message =
                    if (Purchases.debugLogsEnabled) "Debug logs are enabled" else "Debug logs are disabled"
                Handler(Looper.getMainLooper())
                    .post(ToastRunnable(BaseApplication.getInstance(), message, 0))
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // Only the event name is recorded; the exception itself is not passed on.
        Logging.logEvent(AnalyticsEvent("FirebaseAppInstanceIdFailed"))
    }

    /**
     * Each branch casts its input before answering, so an input of another type throws
     * ClassCastException. Kind 3 returns true and kind 4 returns null. Kind 6 reports whether the
     * list holds Boolean true, so [false, true] gives true. Kind 7 and all other kinds return
     * false.
     */
    override fun apply(p0: Any?): Any? {
        return when (kind) {
            3 -> {
                p0 as Void?; return true
            }

            4 -> {
                p0 as TotalCaptureResult; return null
            }

            6 -> {
                p0 as MutableList<*>; return p0.contains(true)
            }

            7 -> {
                p0 as TotalCaptureResult; return false
            }

            else -> {
                p0 as TotalCaptureResult; return false
            }
        }
    }
}
