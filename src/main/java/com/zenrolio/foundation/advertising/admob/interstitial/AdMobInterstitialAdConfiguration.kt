/*
 * Supplies the AdMob factory for interstitial ad units. The inherited InterstitialConfiguration
 * holds the ad unit ID, the poststitial flag, the interval (default 60 seconds) and the timeout
 * (default 3000 ms), and createAdUnit turns them into an AdMobInterstitialAdUnit.
 */
package com.zenrolio.foundation.advertising.admob.interstitial

import android.app.Activity
import app.advertising.InterstitialBidCoordinator
import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialConfiguration

class AdMobInterstitialAdConfiguration @JvmOverloads constructor(
    adUnitId: String,
    poststitial: Boolean,
    intervalSeconds: Int = 60,
    timeoutMillis: Int = 3000
) : InterstitialConfiguration(
    adUnitId,
    poststitial,
    intervalSeconds,
    timeoutMillis
) {
    override fun createAdUnit(
        activity: Activity,
        adExecutionContext: IAdExecutionContext,
        bidCoordinator: InterstitialBidCoordinator
    ): InterstitialAdUnit {
        // Only the ad unit ID and the poststitial flag are passed to the unit; interval and
        // timeout are not.
        return AdMobInterstitialAdUnit(
            activity,
            adExecutionContext,
            bidCoordinator,
            adUnitId,
            isPoststitial
        )
    }
}
