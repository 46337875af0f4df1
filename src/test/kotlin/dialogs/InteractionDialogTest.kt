/*
 * Opens InteractionDialog the way an app screen does: MainScreenActivity calls
 * InteractionDialog.show with a config, and the intent started for result is then built into a
 * real dialog activity. Robolectric only records started activities, so the dialog is built by
 * hand. Tests tap RedistButtons and let the closing animation run. They then read the result code
 * and the BottomSheetResult extra off the dialog's shadow. Variants of the shared config switch to
 * the sheet layout or drop the message and the negative button.
 */
package dialogs

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dialog.DialogButton
import bottomsheet.BottomSheetResult
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import interactiondialog.DialogLayoutMode
import interactiondialog.InteractionDialogConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The interaction dialog as a screen of the app opens it: it shows its title, message and buttons;
 * each button gives its result (primary, secondary) back to the screen and closes the dialog, and
 * the close button closes it with none.
 */
@RunWith(RobolectricTestRunner::class)
class InteractionDialogTest {
    private val application get() = ApplicationProvider.getApplicationContext<Application>()

    private fun open(config: InteractionDialogConfig): InteractionDialog {
        // The launch intent starts the main screen as the launcher would, and the !! fails if the
        // package has no launcher activity.
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        InteractionDialog.show(main, config)
        // This takes the recorded start for result; its request code is pinned to 25698, and its
        // intent carries the config to the dialog.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(25698, started.requestCode)
        return Robolectric.buildActivity(InteractionDialog::class.java, started.intent).setup().get()
    }

    /** A tap lands on the button inside the RedistButton. */
    private fun RedistButton.tap() = (0 until childCount).map(::getChildAt).first { it is android.widget.Button }.performClick()

    private fun InteractionDialog.text(id: Int) = findViewById<TextView>(id)!!

    /** Lets the closing animation run to its end. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * The result is null when the dialog set no result intent, as with the close button; otherwise
     * it is the serialized BottomSheetResult stored under that key.
     */
    private fun InteractionDialog.result() =
        shadowOf(this).resultIntent?.getSerializableExtra("com.zenrolio.foundation.android.userinteraction.BOTTOM_SHEET_RESULT")

    /**
     * This config has a title, a message and both buttons, but no icon.
     */
    private val config = InteractionDialogConfig(
        title = "Batch scanning",
        message = "Scan many codes in a row",
        positiveButton = DialogButton(android.R.string.ok),
        negativeButton = DialogButton(android.R.string.cancel),
    )

    @Test
    fun showsItsTextsAndButtonsAndEachButtonGivesItsResult() {
        val dialog = open(config)
        assertEquals("Batch scanning", dialog.text(R.id.purchases_title).text.toString())
        assertEquals("Scan many codes in a row", dialog.text(R.id.purchases_message).text.toString())
        val positive = dialog.findViewById<RedistButton>(R.id.purchases_positive_button)!!
        val negative = dialog.findViewById<RedistButton>(R.id.purchases_negative_button)!!
        assertEquals("OK", positive.text.toString())
        assertEquals("Cancel", negative.text.toString())
        // No icon is configured, so the icon view is gone rather than empty.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.purchases_icon)!!.visibility)

        positive.tap()
        settle()
        assertTrue(dialog.isFinishing)
        // The positive button sets RESULT_OK together with PRIMARY.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).resultCode)
        assertEquals(BottomSheetResult.PRIMARY, dialog.result())

        // A second dialog, opened from a fresh main screen in the sheet layout with confetti,
        // shows that the negative button gives SECONDARY there too.
        val second = open(config.copyForSheet())
        second.findViewById<RedistButton>(R.id.purchases_negative_button)!!.tap()
        settle()
        assertTrue(second.isFinishing)
        assertEquals(BottomSheetResult.SECONDARY, second.result())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun onAPhoneTheModalKeepsItsSideMarginsRatherThanTheTabletWidth() {
        // On a 360dp-wide xxhdpi screen the container fills the width with margins. 72 px at
        // xxhdpi's density of 3 is 24dp on each side.
        val params = open(config).container.layoutParams as android.widget.FrameLayout.LayoutParams
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, params.width)
        assertEquals(72, params.marginStart)
    }

    @Test
    fun closeButtonClosesWithoutAResultAndAMissingButtonIsHidden() {
        // With only a title and a positive button, the negative button and message view are hidden
        // rather than shown empty.
        val dialog = open(InteractionDialogConfig(title = "Privacy", positiveButton = DialogButton(android.R.string.ok)))
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.purchases_negative_button)!!.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.purchases_message)!!.visibility)
        assertFalse(dialog.isFinishing)
        dialog.findViewById<View>(R.id.close_button)!!.performClick()
        settle()
        assertTrue(dialog.isFinishing)
        // The close button leaves no result intent at all.
        assertNull(dialog.result())
    }

    /**
     * Texts and buttons are copied, and only the layout mode and the confetti flag change.
     */
    private fun InteractionDialogConfig.copyForSheet() = InteractionDialogConfig(
        title = title, message = message, positiveButton = positiveButton, negativeButton = negativeButton,
        layoutMode = DialogLayoutMode.SHEET, showConfetti = true,
    )
}
