/*
 * Opens the feedback flow from any activity. It resolves a FeedbackConfig, then either composes
 * the feedback email at once or starts FeedbackActivity for a result with the config attached. In
 * both cases it then logs which kind of screen was shown.
 */
package feedback

import analytics.AnalyticsEvent
import analytics.EventParam
import android.app.Activity
import android.content.Intent
import app.logging.Logging
import app.main.AdsState
import app.main.BaseApplication
import app.text2.ViewUtils2
import app.util.Errors
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity

object FeedbackLauncher {

    @JvmStatic
    public fun launch(activity: Activity, config: FeedbackConfig?) {
        // Without an explicit config the application has to provide one
        val feedbackConfig: FeedbackConfig = runCatching {
            // Any failure here, including a ClassCastException when the application does not
            // implement FeedbackConfigProvider, falls through to Errors.missingImplementation.
            config ?: (BaseApplication.getInstance() as FeedbackConfigProvider).getFeedbackConfig()
        }.getOrElse { Errors.missingImplementation(FeedbackConfigProvider::class.java) }

        if (feedbackConfig.openEmailDirectly) {
            val report = FeedbackReport(
                activity,
                userActions = feedbackConfig.emailParams,
                selectedIssue = feedbackConfig.rating
            )
            ViewUtils2.sendEmail(
                activity, feedbackConfig.appEmail,
                report.appName + "-" + report.versionName,
                report.buildReportText()
            )
        } else {
            val intent = Intent(
                null, null, activity,
                FeedbackActivity::class.java
            )
            intent.putExtra("KEY_CONFIG", feedbackConfig)
            AdsState.get()
            intent.putExtra("allow_start_activity", true)
            // Request code 5917 identifies this launch when the result comes back to the calling
            // activity.
            activity.startActivityForResult(intent, 5917, null)
        }
        // A rating of -1 means no rating was given; any other value is logged with the
        // issue-selection event, so rating 3 logs RatingSelectIssueShow with rating=3. Logging
        // runs after both branches, even when the email path skipped the screen.
        if (feedbackConfig.rating == -1) {
            Logging.logEvent(AnalyticsEvent("FeedbackScreenOpen"))
        } else {
            Logging.logEvent(
                AnalyticsEvent(
                    "RatingSelectIssueShow",
                    EventParam("rating", feedbackConfig.rating)
                )
            )
        }
    }
}
