/*
 * Tells whether a package is installed by asking the package manager for its info; a null name
 * counts as not installed.
 */
package apps

import android.content.Context
import android.content.pm.PackageManager

/** Looks at the apps installed on the device. */
object ResultActionHandler {
    @JvmStatic
    fun getAppContext(context: Context): Context = context.applicationContext

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        if (packageName == null) return false
        return try {
            // The info itself is unused; getting it back without NameNotFoundException is the
            // answer.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
