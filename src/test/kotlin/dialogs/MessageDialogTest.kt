/*
 * Shows MessageDialog over a plain AppCompatActivity themed with FeedbackTheme and checks its
 * texts, button visibility and callbacks. The dialog is built from string resource ids, with an
 * optional message string and optional negative text. Its underlying dialog is reached through
 * dialog.value to check whether it is showing.
 */
package dialogs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zenrolio.barcodeplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View

@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        // The theme is set on the built but not yet created activity, before setup runs onCreate,
        // so views inflate with it.
        it.get().setTheme(R.style.FeedbackTheme)
    }.setup().get()

    @Test
    fun showsItsMessageAndEachButtonDismissesAndRunsItsOwnAction() {
        var positive = 0
        var cancelled = 0
        // The negative text is left at its default, which shows as the platform Cancel string.
        val dialog = MessageDialog(activity, R.string.feedback_issue_title, R.string.feedback_question_title, R.string.feedback_send)
        dialog.onPositiveClick = { positive++ }
        dialog.onCancelCallback = { cancelled++ }
        dialog.show()

        assertEquals(activity.getString(R.string.feedback_issue_title), dialog.titleTextView.text.toString())
        assertEquals(activity.getString(R.string.feedback_question_title), dialog.messageTextView.text.toString())
        assertEquals(activity.getString(R.string.feedback_send), dialog.positiveButton.text.toString())
        assertEquals(activity.getString(android.R.string.cancel), dialog.negativeButton.text.toString())

        dialog.positiveButton.performClick()
        // The looper is idled so posted dismissal work runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to 0, positive to cancelled)
        assertFalse(dialog.dialog.value.isShowing)

        // The same instance is shown again to check the negative button on a reused dialog.
        dialog.show()
        dialog.negativeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to 1, positive to cancelled)
        assertFalse(dialog.dialog.value.isShowing)
    }

    @Test
    fun aDialogWithoutNegativeTextHasOnlyThePositiveButtonAndAStringMessageWins() {
        // No title id is given, so the title view is hidden, and messageString is shown in place
        // of messageResId.
        val dialog = MessageDialog(activity, messageResId = R.string.feedback_question_title, positiveTextRes = R.string.feedback_send,
            negativeTextRes = null, messageString = "Plain")
        dialog.show()

        assertTrue(dialog.dialog.value.isShowing)
        assertEquals(View.GONE, dialog.negativeButton.visibility)
        assertEquals(View.GONE, dialog.titleTextView.visibility)
        assertEquals("Plain", dialog.messageTextView.text.toString())
    }
}
