/*
 * Checks what FeedbackConfigBuilder produces: a map of stages keyed by string resource ids, with
 * -1 as the root question, plus the default email and the rating. It also writes a feedback config
 * and a rating config into one Parcel and reads them back in the same order. The results are then
 * compared field by field. Robolectric supplies the resources and the Parcel implementation.
 */
package feedback

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import app.rating.RatingConfig
import app.rating.RatingConfigBuilder
import com.zenrolio.barcodeplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackConfigTest {
    /**
     * Each test builds through this helper. It always turns on the default email, then adds the
     * given issue resources in argument order, so the issue list keeps that order.
     */
    private fun build(vararg issues: Int) = FeedbackConfigBuilder().apply {
        useDefaultEmail()
        issues.forEach { addIssue(it) }
    }.build()

    @Test
    fun theRootQuestionLeadsToTheIssueListAndTheStoreIssueNeedsAppInfo() {
        val config = build(R.string.feedbackIssueBugs, R.string.in_store_text)

        // getValue throws when the key is absent, so a missing root stage fails the test instead
        // of giving null to the cast.
        val root = config.stages.getValue(-1) as QuestionStage
        assertEquals(R.string.feedback_question_title, root.stageTitleRes)
        assertTrue(R.string.in_email_text in root.questionTextItems)
        val issues = config.stages.getValue(R.string.feedback_option_issue) as QuestionStage
        // Without app info the store issue is not offered.
        assertEquals(listOf(R.string.feedbackIssueBugs), issues.questionTextItems)
        assertTrue(config.stages.getValue(R.string.feedbackIssueBugs) is TitleStage)
        assertEquals("feedback@support.example", config.appEmail)
        assertEquals(-1, config.rating)
    }

    @Test
    fun feedbackAndRatingConfigsComeBackFromAParcelFieldForField() {
        // copy changes only the named fields of the built data class, so the round trip carries
        // non-default email params, rating and theme.
        val feedback = build(R.string.feedbackIssueBugs).copy(emailParams = listOf("4"), rating = 4, isDarkTheme = true)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(feedback, 0)
        val rating = RatingConfigBuilder(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x"))).apply {
            persistenceScope = "v3-"
            darkTheme = false
        }.build()
        parcel.writeParcelable(rating, 0)
        // Reading starts again at position 0 and must follow the write order: feedback first, then
        // rating.
        parcel.setDataPosition(0)

        @Suppress("DEPRECATION")
        val feedbackBack = parcel.readParcelable<FeedbackConfig>(FeedbackConfig::class.java.classLoader)!!
        @Suppress("DEPRECATION")
        val ratingBack = parcel.readParcelable<RatingConfig>(RatingConfig::class.java.classLoader)!!
        parcel.recycle()

        // The keys are compared as lists, so the parcel must also keep the stage map's insertion
        // order, not just its entries.
        assertEquals(feedback.stages.keys.toList(), feedbackBack.stages.keys.toList())
        assertEquals(feedback.stages[-1], feedbackBack.stages[-1])
        // The stage map is checked above by its keys and root stage. Copying the read map in lets
        // data-class equality cover every other field.
        assertEquals(feedback.copy(stages = feedbackBack.stages), feedbackBack)
        assertEquals(rating.storeIntent.data, ratingBack.storeIntent.data)
        // The store Intent is compared only by its data Uri on the line above, because Intent does
        // not compare by value. Swapping it in leaves the remaining fields to data-class equality.
        assertEquals(rating.copy(storeIntent = ratingBack.storeIntent), ratingBack)
        // The builder left these two at their defaults, so the checks show that false and 5
        // survive the parcel.
        assertFalse(ratingBack.fiveStarOnly)
        assertEquals(5, ratingBack.minRatingToRedirectToStore)
    }
}
