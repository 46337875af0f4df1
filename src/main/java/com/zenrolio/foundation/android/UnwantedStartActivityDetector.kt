package com.zenrolio.foundation.android

import android.os.SystemClock
import app.main.AdsState
import app.main.IntentPredicate

/**
 * Tells a screen the user asked for from one that starts on its own: after the user touches an ad
 * (userInteractionTime), what it opens may start for userInteractionWindowMillis.
 */
object UnwantedStartActivityDetector {
    @JvmStatic
    var userInteractionTime = 0L

    @JvmStatic
    var userInteractionWindowMillis = 0L

    private val duringInteraction = IntentPredicate {
        userInteractionTime != 0L && SystemClock.elapsedRealtime() - userInteractionTime <= userInteractionWindowMillis
    }

    init {
        AdsState.instance.intentPredicates += duringInteraction
    }

    @JvmStatic
    fun getInstance() = this
}
