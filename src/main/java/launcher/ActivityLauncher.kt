package launcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/**
 * Starts [intent] from this activity; when no activity on the device handles it, nothing is
 * started and the screen stays as it is.
 */
fun Activity.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}
