/*
 * Exercises the main screen's navigation drawer: a header that unlocks a debug item after enough
 * taps and a password, and the items that open the subscription and purchase screens. Each test
 * starts the launcher activity and opens the drawer without animation. It then synthesizes touches
 * or clicks and reads the started activity from Robolectric's shadow. The debug test writes its
 * key and encoded password into DebugSettings before the activity starts.
 */
package mainscreen

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.test.core.app.ApplicationProvider
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.debug.DebugMenuActivity
import database.AppDatabaseHolder
import debug.DebugSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DrawerItemsTest {
    /**
     * Passing false opens the drawer at once, with no animation to idle through, so its items are
     * clickable right away.
     */
    private fun startWithOpenDrawer(): MainScreenActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppDatabaseHolder.init(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        main.binding.crossPromotionDrawer.openDrawer(GravityCompat.START, false)
        return main
    }

    /**
     * Each tap is a down and an up at the same point, 50 ms apart in event time. That is well
     * under the long-press timeout, so each pair counts as one separate click.
     */
    private fun tap(view: View, times: Int) = repeat(times) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    @Test
    fun fiveHeaderTapsAskForTheTextThatUnlocksTheDebugItem() {
        // A test's own password "ab", XOR-encoded with the key 1, 2 (the build supplies the real one).
        DebugSettings.passwordKey = byteArrayOf(1, 2)
        DebugSettings.encodedPassword = byteArrayOf(('a'.code xor 1).toByte(), ('b'.code xor 2).toByte())
        val main = startWithOpenDrawer()
        val header = main.findViewById<View>(R.id.drawerHeader)!!
        val debugItem = main.findViewById<View>(R.id.drawerDebug)!!
        // The debug item starts out hidden while debug is locked.
        assertEquals(View.GONE, debugItem.visibility)

        // The app-open ad may be showing since the app came to the foreground; four taps add no dialog.
        val shownAtStart = ShadowDialog.getLatestDialog()
        tap(header, 4)
        // Comparing by identity after four taps ignores any dialog that was already up and shows
        // that no new one was opened.
        assertEquals(shownAtStart, ShadowDialog.getLatestDialog())
        tap(header, 1)
        // The fifth tap opens the password dialog. The cast fails if the latest dialog is of
        // another kind.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.custom_server_edit_text)!!.setText("ab")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains work posted by the positive button before checking the unlocked state.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DebugSettings.isEnabled)
        assertEquals(View.VISIBLE, debugItem.visibility)

        debugItem.performClick()
        // nextStartedActivity removes the intent it returns, so later checks do not see it again.
        assertEquals(DebugMenuActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Once unlocked, three taps only tell that the menu is on.
        tap(header, 3)
        shadowOf(Looper.getMainLooper()).idle()
        // After unlocking, three taps are enough for the toast, fewer than the five needed to
        // unlock.
        assertEquals("No need, menu is already enabled", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun subscriptionAndRemoveAdsItemsOpenThePaywallAndThePurchaseForAnUnpaidUser() {
        val main = startWithOpenDrawer()
        val subscription = main.findViewById<View>(R.id.drawerSubscription)!!
        val removeAds = main.findViewById<View>(R.id.drawerRemoveAds)!!
        subscription.performClick()
        // Each started intent is read and removed in turn: subscription first, then purchase.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        removeAds.performClick()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
