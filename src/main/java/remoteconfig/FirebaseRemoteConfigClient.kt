/*
 * Applies a FetchRequest to the Firebase Remote Config singleton: it sets the fetch interval and
 * defaults, then fetches and activates, sending the outcomes to OnFetchSuccess and FetchCallbacks.
 */
package remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import config.FetchClient
import remoteconfig.fetch.FetchRequest
import logging.LogLevel
import logging.LoggerFactory

class FirebaseRemoteConfigClient : FetchClient() {

    override fun applyConfiguration(configuration: FetchRequest) {
        val remoteConfig = Firebase.remoteConfig

        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // Integer division gives whole seconds, so 1500 ms becomes 1 and anything under 1000
            // becomes 0.
            minimumFetchIntervalInSeconds = configuration.timeoutMillis / 1000
        })
        remoteConfig.setDefaultsAsync(configuration.defaults)

        // Two separate FetchCallbacks instances are registered, one for failure and one for
        // completion.
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener(OnFetchSuccess(remoteConfig, this, configuration))
            .addOnFailureListener(FetchCallbacks(this, configuration))
            .addOnCompleteListener(FetchCallbacks(this, configuration))
    }

    companion object {
        val logger = LoggerFactory.create("FirebaseRemoteConfigClient", LogLevel.Info)
    }

}
