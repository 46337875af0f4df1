/*
 * Drives the main screen from its launch intent to check two behaviours: the search field's delete
 * button, and the start-up styles promo shown after an update from a version before 1.8.0. start()
 * builds and sets up a fresh MainScreenActivity on each call. idle() runs the queued main-looper
 * tasks, and the tests call it after each interaction so that posted work has run before they
 * assert. Robolectric only records started intents, so the promo test builds each
 * InteractionDialog activity from its recorded intent and clicks through it by hand.
 */
package mainscreen

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import app.main.BaseApplication
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platform.android.SharedPreferencesStore
import settings.AppSettings
import settings.DefaultSettings

/** The main screen's search field and its start-up prompts, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class MainScreenPromoAndSearchTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun start(): MainScreenActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun searchDeleteButtonClearsTheSearchText() {
        val binding = start().binding
        binding.generateButton.performClick()
        binding.searchField.setText("WIFI")
        // Idling lets the text-change handling run before the delete button is pressed.
        idle()
        binding.searchDeleteButton.performClick()
        idle()
        assertEquals("", binding.searchField.text.toString())
        // With the text emptied, the delete button is expected to be gone as well.
        assertEquals(View.GONE, binding.searchDeleteButton.visibility)
    }

    @Test
    fun anUpdateFromBefore180ShowsTheStylesPromoThatOpensCodeCreationThenBatchScanning() {
        // The state that version 1.7.2 left, then the settings of this version's start over it.
        BaseApplication.getInstance().userSettings.preferences.putString("application.version", "1.7.2")
        // Created only for what its construction does with the stored version; the instance itself
        // is discarded.
        AppSettings(SharedPreferencesStore(), DefaultSettings())
        val main = start()
        idle()
        // The promo is started for a result, and only its intent is recorded, so the target is
        // checked by component class name.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(InteractionDialog::class.java.name, started.intent.component!!.className)
        // The promo takes the launch: no rating screen or other screen is started.
        assertEquals(started.intent, shadowOf(main).nextStartedActivity)
        // Both queues are now drained: the promo's intent was the only activity started at launch.
        assertNull(shadowOf(main).nextStartedActivity)

        // Building the dialog from the recorded intent makes its views available for inspection
        // and clicks.
        val dialog = Robolectric.buildActivity(InteractionDialog::class.java, started.intent).setup().get()
        assertEquals("QR code styles", dialog.findViewById<TextView>(R.id.purchases_title)!!.text.toString())
        val positive = dialog.findViewById<RedistButton>(R.id.purchases_positive_button)!!
        (0 until positive.childCount).map(positive::getChildAt).first { it is android.widget.Button }.performClick()
        // Two seconds of looper time let the dialog's close and any delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(dialog.isFinishing)
        assertEquals(CreateCodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Then batch scanning, once the styles dialog has closed.
        val batch = shadowOf(main).nextStartedActivity
        val batchDialog = Robolectric.buildActivity(InteractionDialog::class.java, batch).setup().get()
        assertEquals("Batch scanning", batchDialog.findViewById<TextView>(R.id.purchases_title)!!.text.toString())

        // Shown once: the next start goes on to the usual prompts.
        val again = start()
        idle()
        assertNull(shadowOf(again).nextStartedActivityForResult?.takeIf { it.intent.component?.className == InteractionDialog::class.java.name })
    }
}
