/*
 * Checks runtime permissions and keeps a shared-preferences flag per permission, stored under the
 * permission name plus "_KEY". A permission counts as permanently denied only when that flag is
 * set and the system no longer asks to show a rationale.
 */
package dialogs

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import platform.android.SharedPreferencesStore

object PermissionHelper {

    private val preferences = SharedPreferencesStore()

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns false for any permission until markPermanentlyDenied has stored its flag.
     */
    fun isPermanentlyDenied(activity: Activity, permission: String): Boolean =
        !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) &&
            preferences.getBoolean(permission + "_KEY", false)

    fun markPermanentlyDenied(permission: String) {
        preferences.putBoolean(permission + "_KEY", true)
    }
}
