package com.zenrolio.foundation.advertising.provider.content

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.ads.request.NativeAdRequestFactory
import logging.Logger
import nativeads.NativeAdCache

/**
 * Keeps [preload] native ads loaded in [cache]: once started it loads one ad at a time until the
 * cache holds enough fresh ones, drops ads older than the expiry, and after a failed load tries
 * again after [RETRY_MILLIS]. The ready listener hears of every ad that loads, and of the cached
 * ones on resume. Paused, it loads nothing until resumed.
 */
class NativeAdsDispatcher(
    private val requestFactory: NativeAdRequestFactory,
    private val cache: NativeAdCache,
    private val preload: Int,
    private val logger: Logger,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var expireMillis = 0L
    private var adReadyListener: (() -> Unit)? = null
    private var loading: NativeAdUnit? = null

    var isPaused = false
        private set

    fun setExpireSeconds(seconds: Int) {
        expireMillis = seconds * 1000L
    }

    fun setAdReadyListener(listener: () -> Unit) {
        adReadyListener = listener
    }

    fun start() = fill()

    fun pause() {
        isPaused = true
        handler.removeCallbacksAndMessages(null)
    }

    fun resume() {
        isPaused = false
        fill()
        // An ad still cached reaches the screens again, as a freshly loaded one would.
        if (cache.size > 0) adReadyListener?.invoke()
    }

    private fun fill() {
        if (isPaused || loading != null) return
        if (expireMillis > 0) cache.dropOlderThan(SystemClock.elapsedRealtime() - expireMillis)
        if (cache.size >= preload) return
        val unit = requestFactory.create()
        loading = unit
        logger.log("I", "Requesting native ad " + unit.name)
        unit.loadAd(object : NativeAdUnit.LoadListener {
            override fun onLoaded(unit: NativeAdUnit) {
                loading = null
                cache.add(unit)
                adReadyListener?.invoke()
                fill()
            }

            override fun onFailed(unit: NativeAdUnit, error: AdError) {
                loading = null
                handler.postDelayed({ fill() }, RETRY_MILLIS)
            }
        })
    }

    companion object {
        const val RETRY_MILLIS = 30_000L
    }
}
