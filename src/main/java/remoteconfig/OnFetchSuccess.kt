/*
 * On a successful fetch, wraps the config values, logs them when debug is on, and passes them to
 * the request's success listener unless the client is cancelled.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import remoteconfig.fetch.FetchRequest

internal class OnFetchSuccess(
    private val remoteConfig: FirebaseRemoteConfig,
    private val client: FirebaseRemoteConfigClient,
    private val configuration: FetchRequest,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        val fetched = RemoteConfigValues(remoteConfig)
        // The message, including every key, is built even when debug logging is off.
        val message = "Fetched Firebase remote config: $fetched"
        val facade = FirebaseRemoteConfigClient.logger.logger
        if (facade.debugEnabled) {
            facade.log("DEBUG", message)
        }
        if (!client.cancelled) {
            configuration.onSuccessListener.onFetched(fetched)
        }
    }
}
