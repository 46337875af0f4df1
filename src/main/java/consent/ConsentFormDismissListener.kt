/*
 * Handles the dismissal of a shown consent form. It stops tracking the dismiss, then logs and
 * stops if the form reported an error. Otherwise it reads the stored IAB TCF purpose consents to
 * tell the privacy settings screen whether consent was given.
 */
package consent

import analytics.AnalyticsEvent
import analytics.EventParam
import android.content.Context
import app.logging.Logging
import app.main.AdsState
import app.main.BaseApplication
import app.startup.ProviderRegistry
import app.callbacks.ConsentCallback
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import consent.ConsentManager as PrivacyConsentManager
import privacy.PrivacySettingsScreen

class ConsentFormDismissListener(val manager: PrivacyConsentManager, val callback: ConsentCallback) :
    ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        // Removed before the error check so that the tracker is cleared on both paths.
        AdsState.getInstance().trackers.remove(manager.dismissTracker)
        if (formError != null) {
            Logging.logEvent(AnalyticsEvent("GooglePrivacyFormErrorShow", EventParam("error", formError.message)))
            return
        }
        val context: Context = BaseApplication.getInstance()
        // The default "empty" holds no '0', so a missing key counts as consent given, while "1101"
        // gives false.
        val purposes = context.getSharedPreferences(context.packageName + "_preferences", 0)
            .getString("IABTCF_PurposeConsents", "empty")
        // Consent counts as given when no purpose is marked '0'
        (callback.target as PrivacySettingsScreen).onConsentResult(purposes != null && !purposes.contains('0'))
        // Reached only on a dismiss without error, after the screen has its result.
        ProviderRegistry.drainErrors()
    }
}
