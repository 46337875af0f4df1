package app.main

import android.content.Intent

/** Tells whether the application may start an intent. */
fun interface IntentPredicate {
    fun matches(intent: Intent): Boolean
}
