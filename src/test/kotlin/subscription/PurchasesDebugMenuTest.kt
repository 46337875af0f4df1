/*
 * Opens the debug menu through the app's own launch path and exercises the two RevenueCat rows
 * added to it. The test marks the platform as debuggable and adds displayDebugOnStart to the
 * launch intent, so the main screen starts DebugMenuActivity. That recorded start is then built
 * into a real activity. Each row is clicked and the main looper idled so posted work runs, then
 * the clipboard, the logging flag and the latest toast are checked.
 */
package subscription

import android.app.Application
import android.content.ClipboardManager
import android.os.Looper
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.revenuecat.purchases.Purchases
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.debug.DebugMenuActivity
import diagnostics.Diagnostics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import platform.android.DebugBuildChecker

/** The purchases client's rows in the debug menu, opened from the app's start in a debug build. */
@RunWith(RobolectricTestRunner::class)
class PurchasesDebugMenuTest {
    @Test
    fun theRevenueCatRowsCopyTheUserIdAndToggleTheDebugLogs() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        (Diagnostics.platform() as DebugBuildChecker).debuggable = true
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("displayDebugOnStart", true)
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        // nextStartedActivity is the intent the main screen started; Robolectric records it rather
        // than starting it, so the menu is built from it here.
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = (menu.supportFragmentManager.findFragmentById(R.id.settings_debug_container) as PreferenceFragmentCompat).preferenceScreen
        // The rows this process's purchases client added (the last ones with their titles).
        fun row(title: String): Preference = (0 until rows.preferenceCount).map(rows::getPreference).last { it.title == title }

        row("Copy RevenueCat User ID").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Purchases.sharedInstance.appUserID, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals("User ID copied to clipboard!", ShadowToast.getTextOfLatestToast())

        // The flag is read first so the check works from either starting state. The click must
        // invert the flag, and the expected toast follows from the old value: for example, logs
        // that were on give "Debug logs are disabled".
        val logs = Purchases.debugLogsEnabled
        row("Toggle debug logs for RevenueCat").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(!logs, Purchases.debugLogsEnabled)
        assertEquals(if (logs) "Debug logs are disabled" else "Debug logs are enabled", ShadowToast.getTextOfLatestToast())
    }
}
