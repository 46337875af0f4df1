package config

import remoteconfig.fetch.FetchRequest

/** Fetches the remote config that a [FetchRequest] asks for; once cancelled, it tells no listener. */
abstract class FetchClient {
    var cancelled = false

    abstract fun applyConfiguration(configuration: FetchRequest)
}
