// Stand-in for Firebase Crashlytics: keeps the custom keys, log lines and recorded exceptions in memory.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

class FirebaseCrashlytics internal constructor() {
    var collectionEnabled = true
        private set
    val customKeys = linkedMapOf<String, String>()
    val logs = mutableListOf<String>()
    val recordedExceptions = mutableListOf<Throwable>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    /**
     * No limit here; Crashlytics keeps at most 64 custom keys and cuts each value at 1 kB.
     */
    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun log(message: String) {
        logs.add(message)
    }

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) recordedExceptions.add(throwable)
    }

    companion object {
        internal val instance = FirebaseCrashlytics()
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.instance

/** Sets several custom keys at once, as Crashlytics' Kotlin extensions do. */
class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    fun key(key: String, value: String) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: Boolean) = crashlytics.setCustomKey(key, value.toString())

    fun key(key: String, value: Int) = crashlytics.setCustomKey(key, value.toString())

    fun key(key: String, value: Long) = crashlytics.setCustomKey(key, value.toString())
}

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) = KeyValueBuilder(this).init()
