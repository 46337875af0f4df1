// Stand-in for Play Billing's internal logging and bundle helpers (no Play Billing here).
package com.google.android.gms.internal.play_billing

import android.os.Bundle
import android.util.Log

@Suppress("ClassName")
object zze {
    /** The response code in a billing bundle, 6 (error) when it has none. */
    @JvmStatic
    fun zzb(bundle: Bundle?, tag: String): Int = bundle?.get("RESPONSE_CODE") as? Int ?: 6

    /** The debug message in a billing bundle, empty when it has none. */
    @JvmStatic
    fun zzh(bundle: Bundle?, tag: String): String = bundle?.getString("DEBUG_MESSAGE").orEmpty()

    @JvmStatic
    fun zzl(tag: String, message: String) {
        Log.w(tag, message)
    }
}
