package remoteconfig.listener

import remoteconfig.RemoteConfigValues

/** Told the values of each remote config fetch. */
interface RemoteConfigListener {
    fun onUpdate(values: RemoteConfigValues)
}
