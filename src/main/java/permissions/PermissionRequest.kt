package permissions

import androidx.activity.result.ActivityResultLauncher

/**
 * Asks for one runtime permission through the launcher that the screen registered, then runs
 * onGranted or onDenied with the answer. Without a registered launcher the request is denied.
 */
class PermissionRequest(val permission: String) {
    var launcher: ActivityResultLauncher<String>? = null
    private var pending: Pair<() -> Any?, () -> Any?>? = null

    fun request(onDenied: () -> Any?, onGranted: () -> Any?) {
        val launcher = launcher ?: run { onDenied(); return }
        pending = onDenied to onGranted
        launcher.launch(permission)
    }

    /** The answer to the last request; a second answer for the same request does nothing. */
    fun onResult(granted: Boolean) {
        val (onDenied, onGranted) = pending ?: return
        pending = null
        if (granted) onGranted() else onDenied()
    }
}
