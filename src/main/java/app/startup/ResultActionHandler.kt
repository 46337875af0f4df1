package app.startup

import android.app.Activity

/** One ad provider's initialization, run by initAll when the first ads screen is ready. */
interface ResultActionHandler {
    suspend fun initialize(activity: Activity)

    /** Called when initialize did not finish in time. */
    fun onCanceled() {}
}
