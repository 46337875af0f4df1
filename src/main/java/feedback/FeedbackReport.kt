/*
 * Collects app, device, installer and locale details once, when the object is built, so the
 * timestamp marks creation time. buildReportText puts them into a header of bracketed tags, adds
 * colour, theme and feedback-type tags and any user actions, then a dashed separator and the
 * message body.
 */
package feedback

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.Html
import androidx.annotation.StringRes
import app.info.packageInfo
import app.locale.AppLocale
import app.main.BaseApplication
import app.main.application
import com.zenrolio.foundation.android.userinteraction.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedbackReport(
        context: Context,
        @StringRes applicationNameRes: Int = -1,
        private val messageBody: String = "",
        private val userActions: List<String>? = null,
        private val selectedIssue: Int = -1,
        private val themeName: String = "") {

    /**
     * Initials of the first four words of the app name at most, read with an English locale after
     * HTML is stripped; for example, "Quick Notes Pro" gives "QNP". -1 gives an empty string.
     */
    val applicationNameShort = if (applicationNameRes == -1) {
        ""
    } else {
        val configuration = Configuration(context.resources.configuration).apply {
            setLocale(Locale.ENGLISH)
        }
        val localizedContext = context.createConfigurationContext(configuration)
        Html.fromHtml(localizedContext.getString(applicationNameRes), Html.FROM_HTML_MODE_LEGACY).toString()
            .split("\\s+".toRegex())
            .take(4)
            .map { it[0].uppercaseChar() }
            .joinToString("")
    }

    val versionName = context.packageInfo().versionName

    private val applicationBuildNumber = context.packageInfo().versionCode

    /**
     * Empty when the label is not a resource or the lookup throws.
     */
    val appName = try {
        context.applicationInfo.run { if (labelRes > 0) context.getString(labelRes) else "" }
    } catch (ignored: Throwable) {
        ""
    }

    private val locale = AppLocale.get().locale

    private val operatingSystemVersion = "${Build.VERSION.RELEASE}"

    private val deviceModel = Build.MODEL

    private val deviceManufacturer = Build.MANUFACTURER

    /**
     * Package that installed the app, read with getInstallSourceInfo on Android 11 and later; null
     * or a failed lookup gives an empty string.
     */
    private val installationSource = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(context.packageName)
        } ?: ""
    } catch (ignored: Exception) {
        ""
    }

    /**
     * Locale.US keeps the digits fixed whatever the user's locale is; the month has no leading
     * zero.
     */
    private val dateTime = SimpleDateFormat("dd.M.yyyy, HH:mm:ss", Locale.US).format(Date())

    fun buildReportText(): String {
        // For example, the actions "open" and "send" become "[open ][send ]".
        val actionsString = if (userActions.isNullOrEmpty()) "" else
            userActions.joinToString("][", "[", "]") { "$it " }
        val applicationNameFormatted = application<BaseApplication>().getString(R.string.send_email_application_name)
        val installationSourceInfo = if (installationSource.isNotEmpty()) "[$installationSource]" else ""
        // For each ColorPart.parts entry, non-empty values are joined with | into a tag such as
        // [Ab:O|label|a|b]; an entry with no values adds nothing.
        val colorParameters = buildString {
            ColorPart.parts.forEach { abEntry ->
                val paramEntries = abEntry.value.entries
                    .filter { !it.value.isNullOrEmpty() }
                    .joinToString("|") { (_, value) -> value!! }
                if (paramEntries.isNotEmpty()) {
                    append("[Ab:O|${ColorPart.label(abEntry.key)}|$paramEntries]")
                }
            }
        }
        val themeInfo = if (themeName.isNotEmpty()) "[T:{$themeName}]" else ""
        // [RF] when an issue was selected, otherwise [F].
        val feedbackType = if (selectedIssue != -1) "[RF]" else "[F]"
        val applicationNameShortFormatted = if (applicationNameShort.isNotEmpty()) "[$applicationNameShort]" else ""
        return StringBuilder().apply {
            append("""$applicationNameFormatted - [$versionName, $applicationBuildNumber][Android $operatingSystemVersion][""")
            append("$deviceManufacturer $deviceModel]$installationSourceInfo")
            append("[$dateTime][$locale]$colorParameters$themeInfo$feedbackType$applicationNameShortFormatted$actionsString")
            append(" \n ------------------------------ \n\n ")
            append(messageBody)
        }.toString()
    }
}
