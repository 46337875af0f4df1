package consent

import app.main.AdsState
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Hears the consent form close: the form's link tracker is released, the form is used up, and the
 * flow ends as granted when the user gave consent in it, else as failed to show.
 */
class FormDismissCallback(private val manager: ConsentManager) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        AdsState.getInstance().trackers.remove(manager.dismissTracker)
        manager.consentForm = null
        val obtained = manager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED
        if (obtained) ConsentManager.consentGranted = true
        manager.listener.finishWithReason(
            if (formError == null && obtained) StopReason.CONSENT_GRANTED else StopReason.FAILED_TO_SHOW,
            manager.deferred
        )
    }
}
