/*
 * Writes one set of Crashlytics custom keys for the moment it is invoked: the visibility flags
 * given at construction, the default locale, two global developer settings and the installer
 * package. The settings and package manager are read on each call, so the keys reflect device
 * state at that time.
 */
package app.analytics2

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.context.ContextHolder
import com.google.firebase.crashlytics.KeyValueBuilder
import java.util.Locale

/** Configuration keys containing device/application state */
class CrashlyticsKeysBuilder(
    private val appVisible: Boolean,
    private val appForeground: Boolean,
    private val context: Context,
    private val appState: FirebaseTracker,
) : (KeyValueBuilder) -> Unit {

    override fun invoke(builder: KeyValueBuilder) {
        builder.key("appVisible", appVisible.toString())
        builder.key("appForeground", appForeground.toString())
        builder.key("locale", Locale.getDefault().toString())

        val settingsContext = ContextHolder(context).context

        // A missing setting reads as 0, so only a stored 1 yields "true" and any other value gives
        // "false".
        builder.key(
            "developerMode",
            (Settings.Global.getInt(
                settingsContext.contentResolver,
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                0
            ) == 1).toString()
        )

        builder.key(
            "dontKeepActivities",
            (Settings.Global.getInt(
                settingsContext.contentResolver,
                Settings.Global.ALWAYS_FINISH_ACTIVITIES,
                0
            ) == 1).toString()
        )

        val installationPackage = with(appState) {
            // Any thrown error is caught and its message is stored instead, so the key holds
            // either a package name or an error text.
            try {
                // getInstallSourceInfo exists from API 30; older releases use
                // getInstallerPackageName.
                if (Build.VERSION.SDK_INT >= 30) {
                    context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
                } else {
                    context.packageManager.getInstallerPackageName(context.packageName)
                }
            } catch (e: Throwable) {
                e.message
            }
        }
        // toString turns a null result, such as an app with no recorded installer, into the text
        // "null".
        builder.key("installerPackage", installationPackage.toString())
        builder.key("redist", "25.0")
    }
}
