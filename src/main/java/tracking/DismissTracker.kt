package tracking

import android.content.Intent
import app.main.IntentPredicate

/**
 * Held in AdsState while a consent form shows: lets the form open its links (privacy policy,
 * partners) in the browser, which the app would otherwise not start.
 */
class DismissTracker(private val kind: Int) : IntentPredicate {
    override fun matches(intent: Intent): Boolean =
        intent.action == Intent.ACTION_VIEW && intent.data?.scheme.let { it == "http" || it == "https" }
}
