/*
 * Checks when the launcher's main screen opens the rating screen, as decided by the rating
 * preferences and the app's launch count. Tests seed preferences through the rating settings and
 * then call launch. It starts the main screen and returns the class of whatever that screen
 * started, or null. restartProcess swaps in fresh AppSettings so the next start counts as a new
 * process. Network capabilities and the issue selection store are toggled to show what holds a due
 * prompt back.
 */
package app.rating

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.zenrolio.barcodeplus.BarcodeScannerApp
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import database.AppDatabaseHolder
import feedback.SelectionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import settings.AppSettings
import settings.DefaultSettings
import java.util.concurrent.TimeUnit

/** The rating prompt as the launcher's main screen considers it on each start. */
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    private val app = ApplicationProvider.getApplicationContext<BarcodeScannerApp>()
    /**
     * The rating preferences in the scope named by the app's rating config. This is the store the
     * main screen reads when it decides, and writes when it shows the prompt.
     */
    private val preferences = DefaultRatingSettings(app.getRatingConfig().persistenceScope).preferences
    /**
     * A wall-clock timestamp the given number of days before now, used to seed the first-launch
     * and shown dates.
     */
    private fun daysAgo(days: Long) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)

    /** The capabilities of the device's network: Wi-Fi, or none (offline). The test device starts online. */
    private fun network(wifi: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (wifi) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Replaces the active network's capabilities; when wifi is false they carry no transport
        // at all.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Starts the app's launcher screen; the screen it opened for the prompt, if any. */
    private fun launch(): String? {
        // The database is initialised before every start, since the main screen reads from it.
        AppDatabaseHolder.init(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java, intent).setup().get()
        // Null when the main screen started nothing, which the tests read as no prompt.
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    /** A new start of the app's process, as the Application counts it. */
    private fun restartProcess() {
        // A new AppSettings over the same preferences. As the loop below asserts, launchCount
        // rises by one after each swap.
        app.userSettings = AppSettings(app.userSettings.preferences, DefaultSettings())
    }

    @Test
    fun theFirstPromptWaitsForFiveLaunchesAndTwoDaysSinceTheFirst() {
        // The first launch is three days back, past the two-day wait, so only the launch count
        // holds the first prompt back.
        app.userSettings.preferences.putLong("application.firstLaunchTime", daysAgo(3))
        // Launches one to four open nothing; the fifth, checked after the loop, opens the rating
        // screen.
        for (launch in 1..4) {
            assertEquals(launch, app.userSettings.launchCount)
            assertNull(launch())
            restartProcess()
        }
        assertEquals(EmpowerRatingScreen::class.java.name, launch())
        // Showing the prompt records the launch it appeared on, counts one showing and marks the
        // screen as displayed.
        assertEquals(5, preferences.getInt(0, "RATING_SHOWN_LAUNCH_NUMBER"))
        assertEquals(1, preferences.getInt(0, "RATING_SHOW_COUNT"))
        assertEquals(true, preferences.getBoolean("RATING_SCREEN_DISPLAYED", false))
    }

    @Test
    fun aDismissedPromptComesBackOnlyAfterItsLaunchesAndDays() {
        val launch = app.userSettings.launchCount
        // Marks the prompt as shown before, so the repeat rules apply instead of the first-prompt
        // ones.
        preferences.putBoolean("RATING_SCREEN_DISPLAYED", true)
        // Three launches ago but only four days ago: the days hold it back.
        preferences.putInt(launch - 3, "RATING_SHOWN_LAUNCH_NUMBER")
        preferences.putLong("RATING_SHOWN_DATE", daysAgo(4))
        assertNull(launch())

        // Two launches ago with six days: now the launch count holds it back.
        preferences.putInt(launch - 2, "RATING_SHOWN_LAUNCH_NUMBER")
        preferences.putLong("RATING_SHOWN_DATE", daysAgo(6))
        assertNull(launch())

        // Three launches and five days since it was shown: the first attempt.
        preferences.putInt(launch - 3, "RATING_SHOWN_LAUNCH_NUMBER")
        assertEquals(EmpowerRatingScreen::class.java.name, launch())
        // The first repeat showing is counted as attempt 1, and the shown launch number moves to
        // the current launch.
        assertEquals(1, preferences.getInt(0, "RATING_ATTEMPT"))
        assertEquals(launch, preferences.getInt(0, "RATING_SHOWN_LAUNCH_NUMBER"))
        // Shown now, so the next start waits again.
        assertNull(launch())
    }

    @Test
    fun aDuePromptStaysAwayOfflineAfterAChosenIssueAndAfterAStoreVisit() {
        preferences.putBoolean("RATING_SCREEN_DISPLAYED", true)
        // Shown 91 days ago, so the date alone no longer holds the prompt back, as the final
        // launch confirms.
        preferences.putLong("RATING_SHOWN_DATE", daysAgo(91))
        network(wifi = false)
        // Without network capabilities nothing opens, even though the prompt is due.
        assertNull(launch())

        network(wifi = true)
        // A chosen issue in the selection store holds the prompt back even on Wi-Fi; it is cleared
        // again right after.
        SelectionStore().issueWasSelected = true
        assertNull(launch())
        SelectionStore().issueWasSelected = false

        // Five stars and a minute in the store: rated, not asked again.
        preferences.putInt(5, "RATING_VALUE")
        preferences.putLong("RATING_STORE_TIME", 60_000L)
        assertNull(launch())

        // With only 2,000 ms in the store and the shown launch thirty starts back, the prompt
        // opens again.
        preferences.putLong("RATING_STORE_TIME", 2_000L)
        preferences.putInt(app.userSettings.launchCount - 30, "RATING_SHOWN_LAUNCH_NUMBER")
        assertEquals(EmpowerRatingScreen::class.java.name, launch())
    }
}
