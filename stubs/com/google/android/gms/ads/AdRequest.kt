// Stand-in for AdMob's AdRequest (the ad network cannot be had here); see standin.ads.StandInAdNetwork.
package com.google.android.gms.ads

/**
 * Holds network extras only; AdMob's AdRequest also carries keywords, content URL.
 */
class AdRequest private constructor(val networkExtras: Map<Class<*>, android.os.Bundle>) {
    class Builder {
        private val extras = mutableMapOf<Class<*>, android.os.Bundle>()
        fun addNetworkExtrasBundle(adapterClass: Class<*>, extras: android.os.Bundle) = apply { this.extras[adapterClass] = extras }
        fun build(): AdRequest = AdRequest(extras.toMap())
    }

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
    }
}
