/*
 * Opens the subscription screen the way the app does, then checks what it receives and what it
 * returns. open() lets SubscriptionLauncher start the screen from a plain host activity and takes
 * the intent Robolectric recorded for that start. It builds SubscriptionActivity from that intent,
 * so the screen sees exactly the extras the launcher wrote.
 */
package subscription

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.subscription.SubscriptionFragment
import app.subscription.SubscriptionLauncher
import app.util.MiscUtils
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paywall screen as the app opens it for a placement. */
@RunWith(RobolectricTestRunner::class)
class PaywallScreenTest {
    private fun open(): SubscriptionActivity {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        SubscriptionLauncher.launchForResult(host, MiscUtils.buildPaywallParams(host, "drawer", true, false))
        // Robolectric only records the launch and does not perform it, so the screen has to be
        // built from this intent by hand.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
    }

    @Test
    fun opensWithThePlacementsPaywallAndClosesUnpaid() {
        val screen = open()
        val fragment = screen.supportFragmentManager.findFragmentById(com.zenrolio.barcodeplus.R.id.container) as SubscriptionFragment
        assertEquals("drawer", fragment.config!!.placement)

        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // With a default of true, this passes only if the extra is present and set to false.
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra(SubscriptionActivity.EXTRA_PURCHASED, true))
    }
}
