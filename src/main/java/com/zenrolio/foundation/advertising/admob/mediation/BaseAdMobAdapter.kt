/*
 * Base for AdMob custom-event adapters that route banner and interstitial requests into the app's
 * own mediated ad stack. Both request paths read the "parameter" and "label" strings from the
 * server bundle. They then look up a helper through AdMobAdMediator using the request keywords,
 * the subclass's mediated ad type and the label. The request stops with an error if the bundle is
 * incomplete, no helper exists or the helper is paused. Only when all checks pass is the parameter
 * parsed as JSON and handed, with the helper, to the subclass's requestBanner or
 * requestInterstitial.
 */
package com.zenrolio.foundation.advertising.admob.mediation

import android.content.Context
import android.os.Bundle
import android.view.View
import app.advertising.BannerBidCoordinator
import app.advertising.InterstitialBidCoordinator
import com.zenrolio.foundation.advertising.admob.AdMobAdMediator
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.VersionInfo
import org.json.JSONObject

abstract class BaseAdMobAdapter : Adapter(), MediationBannerAdapter,
    MediationInterstitialAdapter {

    /**
     * Reports 1.0.0 as the adapter version; getSDKVersionInfo below reports the same value.
     */
    override fun getVersionInfo(): VersionInfo {
        return VersionInfo(1, 0, 0)
    }

    override fun getSDKVersionInfo(): VersionInfo {
        return VersionInfo(1, 0, 0)
    }

    /**
     * Needs no setup: it signals success at once and ignores the context and the mediation
     * configurations.
     */
    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: MutableList<MediationConfiguration>
    ) {
        initializationCompleteCallback.onInitializationSucceeded()
    }

    /**
     * Domain string placed in every AdError that notifyError builds.
     */
    abstract fun getErrorDomain(): String

    /**
     * Configuration class passed to AdMobAdMediator, so the helper lookup is scoped to the
     * subclass's kind of ad.
     */
    abstract fun getMediatedAdType(): Class<out AdUnitConfiguration>

    override fun requestBannerAd(
        context: Context,
        mediationBannerListener: MediationBannerListener,
        bundle: Bundle,
        adSize: AdSize,
        mediationAdRequest: MediationAdRequest,
        bundle1: Bundle?
    ) {
        // Only the server bundle is read; bundle1 is ignored. A missing key fails the load with
        // "Invalid configuration".
        val parameter = bundle.getString(PARAMETER)
        val label = bundle.getString(LABEL)
        if (parameter == null || label == null) {
            mediationBannerListener.notifyError(this, "Invalid configuration")
            return
        }

        val mediatedAdHelper = createMediatedAdHelper(mediationAdRequest, label)
        if (mediatedAdHelper == null) {
            mediationBannerListener.notifyError(this, "No mediation helper found")
            return
        }

        // A paused helper fails the load at once instead of leaving it pending.
        if (mediatedAdHelper.isPaused()) {
            mediationBannerListener.notifyError(
                this,
                "Skip ad request due to ad stack is paused"
            )
            return
        }

        // The parameter must be JSON object text; JSONObject's constructor throws JSONException
        // for anything else.
        requestBanner(
            context,
            mediationBannerListener,
            JSONObject(parameter),
            adSize,
            mediationAdRequest,
            mediatedAdHelper as IMediatedAdHelper<BannerBidCoordinator>
        )
    }

    override fun getBannerView(): View {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    abstract fun requestBanner(
        context: Context,
        listener: MediationBannerListener,
        config: JSONObject,
        adSize: AdSize,
        mediationAdRequest: MediationAdRequest,
        helper: IMediatedAdHelper<BannerBidCoordinator>
    )

    override fun requestInterstitialAd(
        context: Context,
        mediationInterstitialListener: MediationInterstitialListener,
        bundle: Bundle,
        mediationAdRequest: MediationAdRequest,
        bundle1: Bundle?
    ) {
        // Runs the same three checks as the banner path, in the same order: bundle keys, helper
        // lookup, paused state.
        val parameter = bundle.getString(PARAMETER)
        val label = bundle.getString(LABEL)
        if (parameter == null || label == null) {
            mediationInterstitialListener.notifyError(this, "Invalid configuration")
            return
        }

        val mediatedAdHelper = createMediatedAdHelper(mediationAdRequest, label)
        if (mediatedAdHelper == null) {
            mediationInterstitialListener.notifyError(this, "No mediation helper found")
            return
        }

        if (mediatedAdHelper.isPaused()) {
            mediationInterstitialListener.notifyError(
                this,
                "Skip ad request due to ad stack is paused"
            )
            return
        }

        requestInterstitial(
            context,
            mediationInterstitialListener,
            JSONObject(parameter),
            mediationAdRequest,
            mediatedAdHelper as IMediatedAdHelper<InterstitialBidCoordinator>
        )
    }

    override fun showInterstitial() {
    }

    abstract fun requestInterstitial(
        context: Context,
        listener: MediationInterstitialListener,
        config: JSONObject,
        mediationAdRequest: MediationAdRequest,
        helper: IMediatedAdHelper<InterstitialBidCoordinator>
    )
    /**
     * Picks the largest standard size that fits inside the requested one and otherwise returns the
     * request itself. For example, 800x100 gives LEADERBOARD (728x90). 400x60 fails the
     * leaderboard check and gives BANNER (320x50). 300x250 is narrower than 320, so it is returned
     * unchanged.
     */
    fun selectBannerSize(adSize: AdSize): AdSize {
        return when {
            adSize.width >= AdSize.LEADERBOARD.width &&
                    adSize.height >= AdSize.LEADERBOARD.height ->
                AdSize.LEADERBOARD

            adSize.width >= AdSize.BANNER.width &&
                    adSize.height >= AdSize.BANNER.height ->
                AdSize.BANNER

            else ->
                adSize
        }
    }

    /**
     * Returns null when the mediator has no helper for these keywords, ad type and label; callers
     * turn that into "No mediation helper found".
     */
    private fun createMediatedAdHelper(
        mediationAdRequest: MediationAdRequest,
        adUnitId: String
    ): IMediatedAdHelper<*>? {
        return AdMobAdMediator.getMediatedAdHelper(
            mediationAdRequest.keywords,
            getMediatedAdType(),
            adUnitId
        )
    }

    /**
     * Extension helpers so both request paths fail the listener the same way, with the fixed code
     * 100 and getErrorDomain().
     */
    fun MediationBannerListener.notifyError(
        adapter: MediationBannerAdapter,
        message: String
    ) {
        val error = AdError(100, message, getErrorDomain())
        onAdFailedToLoad(adapter, error)
    }

    fun MediationInterstitialListener.notifyError(
        adapter: MediationInterstitialAdapter,
        message: String
    ) {
        val error = AdError(100, message, getErrorDomain())
        onAdFailedToLoad(adapter, error)
    }

    /**
     * Keys the adapter expects in the server-side parameter bundle.
     */
    companion object {
        const val LABEL = "label"
        const val PARAMETER = "parameter"
    }
}
