package com.google.firebase.remoteconfig

/**
 * Stand-in for Firebase Remote Config's settings (the service can't be had here): the builder
 * keeps the minimum fetch interval it is given.
 */
class FirebaseRemoteConfigSettings {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L
            private set

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder {
            require(seconds >= 0) { "Fetch interval must be non-negative" }
            minimumFetchIntervalInSeconds = seconds
            return this
        }
    }
}
