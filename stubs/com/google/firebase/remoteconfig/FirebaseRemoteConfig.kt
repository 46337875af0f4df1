// Stand-in for Firebase Remote Config (the service can't be had here): the values a fetch brings
// are kept in `serverValues` (empty, as for an app with no values published; a test may fill it),
// defaults and settings are kept as given; a fetch takes the server's values and activation makes
// them the active ones.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase

class FirebaseRemoteConfig internal constructor() {
    val serverValues = linkedMapOf<String, String>()
    private val defaults = linkedMapOf<String, String>()
    private val fetched = linkedMapOf<String, String>()
    private val activated = linkedMapOf<String, String>()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    /** The active values over the defaults, each key once. */
    val all: Map<String, FirebaseRemoteConfigValue>
        get() = (defaults + activated).mapValues { FirebaseRemoteConfigValue(it.value) }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Task.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any?>): Task<Void?> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> if (value != null) this.defaults[key] = value.toString() }
        return Task.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        fetched.clear()
        fetched.putAll(serverValues)
        return activate()
    }

    /** Makes the fetched values active; true when they differ from the active ones. */
    fun activate(): Task<Boolean> {
        val changed = activated != fetched
        activated.clear()
        activated.putAll(fetched)
        return Task.forResult(changed)
    }

    companion object {
        internal val instance = FirebaseRemoteConfig()

        /** The activation that follows a fetch. */
        @JvmStatic
        fun e(remoteConfig: FirebaseRemoteConfig, unused: Void?): Task<Boolean> = remoteConfig.activate()
    }
}

/** One remote config value. */
class FirebaseRemoteConfigValue(private val value: String) {
    fun asString() = value

    override fun toString() = value
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
