// Stand-in for Firebase Analytics: keeps the logged events and user properties in memory.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics internal constructor() {
    var collectionEnabled = true
        private set
    var sessionTimeoutMillis = 1_800_000L
        private set
    val userProperties = linkedMapOf<String, String?>()

    /** This installation's app instance id. */
    val appInstanceId: com.google.android.gms.tasks.Task<String> =
        com.google.android.gms.tasks.Task.forResult(java.util.UUID.randomUUID().toString().replace("-", ""))
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setSessionTimeoutDuration(milliseconds: Long) {
        sessionTimeoutMillis = milliseconds
    }

    /**
     * A null value is kept here under its name; Firebase treats null as removing the property.
     */
    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) events.add(name to params)
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
