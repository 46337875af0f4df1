package app.rating

import androidx.test.core.app.ApplicationProvider
import com.zenrolio.barcodeplus.BarcodeScannerApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RatingControllerTest {
    private val app = ApplicationProvider.getApplicationContext<BarcodeScannerApp>()
    private val config = app.getRatingConfig()
    private val preferences = DefaultRatingSettings(config.persistenceScope).preferences
    private val params = config.algorithmParams

    /** What the main screen records when it shows the rating screen, some launches and days ago. */
    private fun shown(launchesAgo: Int, daysAgo: Long) {
        val launch = app.userSettings.launchCount
        preferences.putInt(launch - launchesAgo, "RATING_SHOWN_LAUNCH_NUMBER")
        preferences.putLong("RATING_SHOWN_DATE", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))
        preferences.putBoolean("RATING_SCREEN_DISPLAYED", true)
    }

    @Test
    fun aDismissedPromptWaitsForBothItsLaunchesAndItsDays() {
        shown(launchesAgo = 0, daysAgo = 0)
        assertFalse(RatingController(config).isIntervalPassed(params.sessionsAfter4Stars, params.daysAfter4Stars))

        shown(launchesAgo = params.sessionsAfter4Stars, daysAgo = 1)
        assertFalse(RatingController(config).isIntervalPassed(params.sessionsAfter4Stars, params.daysAfter4Stars))

        shown(launchesAgo = 1, daysAgo = params.daysAfter4Stars + 1L)
        assertFalse(RatingController(config).isIntervalPassed(params.sessionsAfter4Stars, params.daysAfter4Stars))

        shown(launchesAgo = params.sessionsAfter4Stars, daysAgo = params.daysAfter4Stars + 1L)
        assertTrue(RatingController(config).isIntervalPassed(params.sessionsAfter4Stars, params.daysAfter4Stars))
    }

    @Test
    fun theControllerReadsTheStateTheRatingScreenStoredUnderItsScope() {
        preferences.putInt(4, "RATING_VALUE")
        preferences.putLong("RATING_STORE_TIME", 20_000L)

        val controller = RatingController(config)

        assertEquals(4, controller.ratingValue)
        assertEquals(20L, controller.storeTime.inWholeSeconds)
        assertTrue(controller.storeTime in RatingController.SHORT_DURATION..RatingController.LONG_DURATION)
        assertEquals(app.userSettings.launchCount, controller.launchCount)
        // Stored under the config's scope, so an unscoped read sees nothing.
        assertEquals(0, DefaultRatingSettings(null).preferences.getInt(0, "RATING_VALUE"))
    }
}
