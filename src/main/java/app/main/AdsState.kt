package app.main

import android.content.Intent

/**
 * Which activities the application context may start. Its own screens (intents naming their
 * component) always; any other intent only when it carries "allow_start_activity" or a registered
 * predicate matches it, so that what runs in the app (ads among it) cannot open other apps on its own.
 */
class AdsState private constructor() {
    val intentPredicates = mutableListOf<IntentPredicate>()

    /** What a consent form that shows adds to [intentPredicates] (its links) and removes when it closes. */
    val trackers get() = intentPredicates

    /** Consent listeners waiting on a privacy options form. */
    val listeners = mutableListOf<consent.ConsentFlowListener>()

    /** Set when an ad is about to show (an interstitial); the ad's own screen is its doing. */
    var adShowRequested = false

    fun allows(intent: Intent): Boolean {
        return intent.component != null ||
            intent.getBooleanExtra(EXTRA_ALLOW_START_ACTIVITY, false) ||
            intentPredicates.any { it.matches(intent) }
    }

    fun allowsAll(intents: Array<Intent>): Boolean = intents.all(::allows)

    companion object {
        const val EXTRA_ALLOW_START_ACTIVITY = "allow_start_activity"

        @JvmStatic
        val instance = AdsState()

        @JvmStatic
        fun get() = instance

        @JvmName("instanceOf")
        fun getInstance() = instance

        @JvmStatic
        fun current() = instance
    }
}
