package app.info

import android.content.Context
import android.content.pm.PackageInfo

/** The PackageInfo of this context's own package. */
fun Context.packageInfo(): PackageInfo = packageManager.getPackageInfo(packageName, 0)
