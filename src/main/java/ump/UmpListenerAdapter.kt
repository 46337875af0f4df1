package ump

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Hands the consent platform's callbacks to the function in target: a request's success (kind 17)
 * calls it with no value, its failure (18) and a form's load (15) or load failure (16) with the
 * error or form.
 */
@Suppress("UNCHECKED_CAST")
class UmpListenerAdapter(val target: Any, val kind: Int) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        (target as () -> Any?).invoke()
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        (target as (FormError) -> Any?).invoke(formError)
    }

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        (target as (Any?) -> Any?).invoke(consentForm)
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        (target as (Any?) -> Any?).invoke(formError)
    }
}
