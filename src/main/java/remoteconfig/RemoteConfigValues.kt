/*
 * Exposes Firebase Remote Config strings through FetchedValues and prints all entries as a
 * bracketed, comma-separated key=value list.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.FetchedValues

class RemoteConfigValues(private val remoteConfig: FirebaseRemoteConfig) : FetchedValues {

    override fun getString(key: String) = remoteConfig.getString(key)

    override fun toString() =
        remoteConfig.all.toList().joinToString(prefix = "[", postfix = "]") { (k, v) -> "$k=$v" }
}
