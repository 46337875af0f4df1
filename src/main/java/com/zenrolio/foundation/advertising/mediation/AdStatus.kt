package com.zenrolio.foundation.advertising.mediation

/** Where an ad's request stands, as the diagnostics show it. */
class AdStatus private constructor(private val state: String) {
    override fun toString() = state

    companion object {
        @JvmStatic
        fun requesting() = AdStatus("requesting")

        @JvmStatic
        fun received() = AdStatus("received")

        @JvmStatic
        fun failed() = AdStatus("failed")
    }
}
