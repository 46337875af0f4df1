/*
 * Routes clicks on the feedback screen's buttons by the action code given at construction. Codes 0
 * and 2 both play click feedback and hand off to the activity's handleSelectedOption. Code 1
 * tracks the sent action, logs the chosen issue, builds a FeedbackReport from the activity's
 * selection and config, opens an email with it and closes the screen. Any other code plays click
 * feedback and goes back.
 */
package feedback

import analytics.AnalyticsEvent
import analytics.EventParam
import android.content.res.Configuration
import android.text.Html
import android.view.View
import app.logging.Logging
import app.text2.ViewUtils2
import startup.ActionTracker
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackPopUpCallbacks
import java.util.Locale

class FeedbackClickHandler(
    private val activity: FeedbackActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val kind = this.action
        if (kind == 0) {
            this.activity.statusBarStyler.playClickFeedback()
            this.activity.handleSelectedOption()
        } else if (kind == 1) {
            ActionTracker.track(FeedbackPopUpCallbacks.FeedbackSentAction)
            this.activity.statusBarStyler.playClickFeedback()
            // A value of -1 means no issue was chosen; then the analytics event is skipped, but
            // the email below is still sent.
            if (this.activity.selectedAction != -1) {
                // The issue is reported in English regardless of the app locale
                val candidate = this.activity.createConfigurationContext(
                    Configuration(this.activity.resources.configuration)
                        .apply({ this.setLocale(Locale.ENGLISH) })
                )

                val param = EventParam(
                    "issue",
                    Html.fromHtml(
                        candidate.getString(
                            this.activity.selectedAction
                        ), 0
                    )
                        .toString()
                )

                Logging.logEvent(AnalyticsEvent("RatingSendFeedbackClick", param))
            }

            val report = FeedbackReport(
                this.activity, this.activity.selectedAction,
                this.activity.selectedText,
                this.activity.config.emailParams,
                this.activity.config.rating
            )

            // The subject joins the app name and version with a hyphen, so name "App" and version
            // "1.2" give "App-1.2".
            ViewUtils2.sendEmail(
                this.activity,
                this.activity.config.appEmail,
                report.appName + "-" + report.versionName,
                report.buildReportText()
            )

            // The screen closes right after the email is handed off, so the user returns to the
            // calling activity rather than to the form.
            this.activity.finish()
        } else if (kind == 2) {
            this.activity.statusBarStyler.playClickFeedback()
            this.activity.handleSelectedOption()
        } else {
            this.activity.statusBarStyler.playClickFeedback()
            this.activity.onBackPressed()
        }
    }
}
