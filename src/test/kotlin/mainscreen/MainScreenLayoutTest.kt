/*
 * Checks, under Robolectric, that the main screen's layout binds with the expected starting
 * visibilities and labels, and that the cross-promotion drawer holds back a pending click until it
 * has closed. Both tests go through bound(). It initializes the database holder, starts the
 * launcher activity, forces a measure and layout pass at 1080 by 1920, and binds the drawer root
 * as the view binding.
 */
package mainscreen

import android.view.View
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import androidx.test.core.app.ApplicationProvider
import database.AppDatabaseHolder
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.ActivityMainScreenBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenLayoutTest {

    /**
     * AppDatabaseHolder.init runs before the activity is built and set up, so the holder is in
     * place when the activity's lifecycle runs.
     */
    private fun bound(): ActivityMainScreenBinding {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppDatabaseHolder.init(app)
        // The history pages take the main screen's view model, so the layout is the main screen's.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        val root = activity.findViewById<View>(R.id.crossPromotionDrawer)!!
        // Measuring and laying out by hand at a fixed 1080 by 1920 gives every view a size before
        // the assertions read it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // Binding to the drawer view rather than the activity's content makes binding.root the
        // same object as crossPromotionDrawer, which the first test asserts.
        return ActivityMainScreenBinding.bind(activity.findViewById(R.id.crossPromotionDrawer))
    }

    @Test
    fun layoutBindsWithItsBarsAndReadableButtons() {
        val binding = bound()
        assertSame(binding.root, binding.crossPromotionDrawer)
        assertEquals(View.VISIBLE, binding.mainGroup.visibility)
        assertEquals(View.GONE, binding.searchGroup.visibility)
        assertEquals("Scan", binding.menuButton.text.toString())
        // The list area is the history, with its pages of all and favourite codes.
        assertTrue(binding.listContainer.findViewById<View>(R.id.pager) != null)
    }

    @Test
    fun drawerItemClickRunsOnlyAfterTheDrawerHasClosed() {
        val drawer = bound().crossPromotionDrawer
        // Opened without animation, so the drawer is open at once and the click action set next
        // has to wait for a close.
        drawer.openDrawer(GravityCompat.START, false)
        var clicked = 0
        drawer.pendingClickAction = View.OnClickListener { clicked++ }
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Locking the drawer closed while it is open does not run the action yet.
        assertEquals(0, clicked)
        // Robolectric does not draw, so the closing slide is finished by hand.
        drawer.closeDrawer(GravityCompat.START, false)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // The finished close runs the pending action exactly once.
        assertEquals(1, clicked)
        // The close also clears the pending action and returns the lock mode to unlocked, so a
        // later open is not stuck locked.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START))
        assertTrue(drawer.pendingClickAction == null)
    }
}
