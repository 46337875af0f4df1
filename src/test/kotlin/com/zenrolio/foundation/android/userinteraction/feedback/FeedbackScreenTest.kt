/*
 * Walks the feedback screen, opened from the main screen's drawer, through its stages: a root list
 * of options, an issue list, then a free-text input whose send button starts a mail intent. Each
 * stage's options are string resource ids held in the QuizAdapter's items. The choose helper picks
 * an option by id and presses the action button to move on. Tests read started intents from the
 * activity's shadow and check whether the screen finishes.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenrolio.barcodeplus.BarcodeScannerApp
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.openFromDrawer
import feedback.QuizAdapter
import app.rating.RatingConfig
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {
    private val app = ApplicationProvider.getApplicationContext<BarcodeScannerApp>()

    /** The feedback screen as the drawer of the launcher's main screen opens it. */
    private fun openScreen() = openFromDrawer(R.id.drawerFeedback, FeedbackActivity::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun FeedbackActivity.options(): RecyclerView {
        idle()
        return requireViewById<RecyclerView>(R.id.issues).also {
            // The list is measured and laid out at a fixed 1080 by 4000 with exact specs so every
            // option has a bound view holder. It is redone on each call because a stage change
            // swaps the items.
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 4000)
        }
    }

    private fun FeedbackActivity.choose(option: Int) {
        val list = options()
        // indexOf gives -1 for an option absent from the current stage; no view holder exists
        // there, so the !! throws and the test fails.
        val position = (list.adapter as QuizAdapter).items.indexOf(option)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Clicking an item only selects it; the action button is what advances to the next stage
        // or acts on the choice.
        binding.actionButton.performClick()
        idle()
    }

    @Test
    fun walksFromTheQuestionThroughTheIssueToTheTextAndMailsTheReportToTheAppsAddress() {
        val screen = openScreen()

        val rootOptions = (screen.options().adapter as QuizAdapter).items
        // No purchase config is set and no rating was given: the store option is left out.
        assertFalse(R.string.in_store_text in rootOptions)
        assertTrue(R.string.in_email_text in rootOptions)
        // Nothing is picked yet, so the action button starts disabled.
        assertFalse(screen.binding.actionButton.isEnabled)

        screen.choose(R.string.feedback_option_issue)
        assertEquals(
            listOf(R.string.feedbackIssueBugs, R.string.feedbackIssueSuggestions, R.string.feedbackIssueAddContent, R.string.feedbackIssueOther),
            (screen.options().adapter as QuizAdapter).items
        )

        screen.choose(R.string.feedbackIssueBugs)
        val input = screen.requireViewById<android.widget.EditText>(R.id.user_feedback)
        assertEquals(View.VISIBLE, input.visibility)
        assertEquals(screen.getString(R.string.feedback_send), screen.binding.actionButton.text.toString())
        // Whitespace alone counts as empty and keeps send disabled.
        input.setText("   ")
        assertFalse(screen.binding.actionButton.isEnabled)
        input.setText("The scanner misses codes")
        assertTrue(screen.binding.actionButton.isEnabled)

        screen.binding.actionButton.performClick()

        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        val uri = Uri.parse(mail.dataString)
        assertEquals("mailto", uri.scheme)
        assertTrue(mail.dataString!!.startsWith("mailto:feedback@support.example?subject="))
        // The message is percent-encoded inside the data string, so it is decoded before searching
        // for it.
        assertTrue(Uri.decode(mail.dataString).contains("The scanner misses codes"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backReturnsToThePreviousStageAndTheExitOptionClosesTheScreen() {
        val screen = openScreen()
        screen.choose(R.string.feedback_option_issue)
        // Back from the issue stage returns to the root list, which holds the exit option, and
        // leaves the activity open.
        screen.onBackPressed()
        idle()
        assertTrue(R.string.exit_button in (screen.options().adapter as QuizAdapter).items)
        assertFalse(screen.isFinishing)

        screen.choose(R.string.exit_button)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theRateOptionOpensTheRatingScreenWithFiveStarsChosen() {
        val screen = openScreen()

        // The option labelled in_email_text starts the rating screen rather than a mail.
        screen.choose(R.string.in_email_text)

        val rating = shadowOf(screen).nextStartedActivity
        assertEquals(EmpowerRatingScreen::class.java.name, rating.component!!.className)
        @Suppress("DEPRECATION")
        val config = rating.getParcelableExtra<RatingConfig>("KEY_CONFIG")!!
        // The rating screen is asked to preselect five stars and to show even if a rating was
        // given before.
        assertTrue(config.fiveStarOnly)
        assertTrue(config.showAlways)
    }
}
