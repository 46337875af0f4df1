package com.google.firebase.remoteconfig

/**
 * Stand-in for Firebase Remote Config's settings (the service can't be had here): the builder
 * keeps the minimum fetch interval it is given.
 */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L
            set(seconds) {
                require(seconds >= 0) { "Fetch interval must be non-negative" }
                field = seconds
            }

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder {
            minimumFetchIntervalInSeconds = seconds
            return this
        }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
