package mainscreen

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        idle()
        binding.searchDeleteButton.performClick()
        idle()
        assertEquals("", binding.searchField.text.toString())
        assertEquals(View.GONE, binding.searchDeleteButton.visibility)
    }
}
