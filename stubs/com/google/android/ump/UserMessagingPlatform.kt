// Stand-in for Google's User Messaging Platform (consent), which cannot be had here. It answers as
// UMP does for a user outside the regions that need consent: after requestConsentInfoUpdate the
// status is NOT_REQUIRED, ads may be requested, no consent form is available and no privacy
// options entry is required.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private val information = StandInConsentInformation()

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information

    /** No form is available when consent is not required. */
    @JvmStatic
    fun loadConsentForm(context: Context, successListener: OnConsentFormLoadSuccessListener, failureListener: OnConsentFormLoadFailureListener) {
        Handler(Looper.getMainLooper()).post {
            failureListener.onConsentFormLoadFailure(FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built."))
        }
    }

    /** Nothing to show: the privacy options are not required. */
    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onConsentFormDismissed(FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options form is not required."))
        }
    }
}

private class StandInConsentInformation : ConsentInformation {
    private var updated = false

    override fun getConsentStatus(): Int = if (updated) ConsentInformation.ConsentStatus.NOT_REQUIRED else ConsentInformation.ConsentStatus.UNKNOWN

    override fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
    ) {
        Handler(Looper.getMainLooper()).post {
            updated = true
            onSuccess.onConsentInfoUpdateSuccess()
        }
    }

    override fun canRequestAds(): Boolean = updated

    override fun isConsentFormAvailable(): Boolean = false

    override val privacyOptionsRequirementStatus: ConsentInformation.PrivacyOptionsRequirementStatus
        get() = if (updated) ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED else ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN

    override fun reset() {
        updated = false
    }
}
