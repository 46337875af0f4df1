package com.zenrolio.foundation.advertising.admob

/** One paid event of an ad: its value in micros of [currency]. */
data class AdsRevenueData(val valueMicros: Long, val currency: String, val platform: String, val adSourceName: String?)

/** Hands the ads' paid events to whoever tracks revenue (the attribution and analytics clients). */
object RevenueAdsObserver {
    val listeners = mutableListOf<(AdsRevenueData) -> Unit>()

    @JvmStatic
    fun onRevenueEvent(data: AdsRevenueData) {
        listeners.toList().forEach { it(data) }
    }
}
