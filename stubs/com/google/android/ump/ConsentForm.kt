// Stand-ins for UMP's ConsentForm, FormError and request parameters (see UserMessagingPlatform).
package com.google.android.ump

import android.app.Activity
import android.content.Context

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }

    fun show(activity: Activity, listener: OnConsentFormDismissedListener)
}

class FormError(val errorCode: Int, val message: String) {
    object ErrorCode {
        const val INTERNAL_ERROR = 1
        const val INTERNET_ERROR = 2
        const val INVALID_OPERATION = 3
        const val TIME_OUT = 4
    }
}

class ConsentRequestParameters private constructor(
    val isTagForUnderAgeOfConsent: Boolean,
    val consentDebugSettings: ConsentDebugSettings?,
) {
    class Builder {
        private var underAge = false
        private var debugSettings: ConsentDebugSettings? = null
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = apply { this.underAge = underAge }
        fun setConsentDebugSettings(settings: ConsentDebugSettings?) = apply { debugSettings = settings }
        fun build() = ConsentRequestParameters(underAge, debugSettings)
    }
}

class ConsentDebugSettings private constructor(val debugGeography: Int, val testDeviceHashedIds: List<String>) {
    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
        const val DEBUG_GEOGRAPHY_NOT_EEA = 2
    }

    class Builder(context: Context) {
        private var geography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED
        private val ids = mutableListOf<String>()
        fun setDebugGeography(geography: Int) = apply { this.geography = geography }
        fun addTestDeviceHashedId(id: String) = apply { ids.add(id) }
        fun build() = ConsentDebugSettings(geography, ids.toList())
    }
}
