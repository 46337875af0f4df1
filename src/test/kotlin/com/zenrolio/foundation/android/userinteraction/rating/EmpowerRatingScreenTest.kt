/*
 * Checks the rating screen, opened from the main screen's drawer, on each path after stars are
 * submitted: five stars with a store app, five stars without one, and a low rating. The rating
 * config comes from the application. Its persistence scope is used to read back, through
 * DefaultRatingSettings, what the screen saved. Results are read from started intents and from
 * whether the screen finishes.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.rating.DefaultRatingSettings
import com.zenrolio.barcodeplus.BarcodeScannerApp
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.openFromDrawer
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import feedback.FeedbackConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EmpowerRatingScreenTest {
    private val app = ApplicationProvider.getApplicationContext<BarcodeScannerApp>()
    /**
     * The config is read once at construction. Its storeIntent is both registered with the package
     * manager and compared with the intent the screen starts.
     */
    private val config = app.getRatingConfig()

    /** The rating screen as the drawer of the launcher's main screen opens it. */
    private fun openScreen() = openFromDrawer(R.id.drawerRate, EmpowerRatingScreen::class.java)

    private fun EmpowerRatingScreen.rate(stars: Int) {
        // starViews is zero-based, so five stars taps index 4, and the submit control's first
        // child takes the click.
        starViews[stars - 1].performClick()
        (submitButton.getChildAt(0)).performClick()
        // Advancing two seconds lets the screen's delayed work and animations finish before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun fiveStarsOpenTheStoreAndAreRemembered() {
        // The store app takes the intent, so the screen hands it over.
        shadowOf(app.packageManager).addResolveInfoForIntent(config.storeIntent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        val screen = openScreen()
        // Submit stays disabled until a star is chosen.
        assertFalse(screen.submitButton.isEnabled)

        screen.rate(5)

        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(config.storeIntent.data, store.data)
        assertTrue(screen.isFinishing)
        val preferences = DefaultRatingSettings(config.persistenceScope).preferences
        // getInt takes the default first. This path stores 5 as the rating value and 1 as the user
        // choice.
        assertEquals(5, preferences.getInt(0, "RATING_VALUE"))
        assertEquals(1, preferences.getInt(0, "RATING_USER_CHOICE"))
    }

    @Test
    fun fewStarsLeadToTheFeedbackScreenWithTheRating() {
        val screen = openScreen()

        screen.rate(2)
        // The content grew and its stars faded out before the feedback screen opened.
        assertEquals(0f, screen.starViews[0].alpha)

        val feedback = shadowOf(screen).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, feedback.component!!.className)
        @Suppress("DEPRECATION")
        val feedbackConfig = feedback.getParcelableExtra<FeedbackConfig>("KEY_CONFIG")!!
        // The feedback screen gets the star count both as its rating and inside its email
        // parameters.
        assertEquals(2, feedbackConfig.rating)
        assertTrue("2" in feedbackConfig.emailParams)
        assertTrue(screen.isFinishing)
        val preferences = DefaultRatingSettings(config.persistenceScope).preferences
        // A two-star submission stores 2 under RATING_USER_CHOICE.
        assertEquals(2, preferences.getInt(0, "RATING_USER_CHOICE"))
    }

    @Test
    fun aStoreThatNoAppTakesClosesTheScreenWithoutStartingAnything() {
        val screen = openScreen()

        screen.rate(5)

        // With no handler for the store intent nothing is started, yet the screen still finishes.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertTrue(screen.isFinishing)
    }
}
