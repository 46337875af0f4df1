/*
 * Drives the main screen's selection mode from the launcher intent. The tests seed the barcode
 * database, start the activity and long-press a history row to enter selection. Then they use the
 * menu sheet behind the import button to select or deselect every code. MenuSheets reads and taps
 * the sheet's rows. The checks look at the count text, the rows' check boxes and whether the
 * sheet's fragment is gone. One test recreates the activity while the sheet is open, and one
 * checks that a drawer click listener throws when used outside a drawer.
 */
package hubs

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.barcode.history.HistoryAllItemFragment
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.history.HistoryFragment
import database.AppDatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import android.widget.CompoundButton
import drawer.DrawerItemClickListener
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.BarcodeRepository
import java.time.Duration

/** The selection bar's menu sheet on the main screen, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class SelectionMenuSheetTest {
    /**
     * Application context used both to seed the database and to look up the launch intent.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Ten rounds of draining the main looper with 20 ms of real sleep between them, about 200 ms
     * in all. This gives work from background threads, such as database queries, time to post back
     * to the main thread.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun start(vararg texts: String): MainScreenActivity = launch(*texts).get()

    /**
     * Seeds the codes before the activity exists, so the list gets them from its first load. It
     * returns the controller rather than the activity so a test can recreate it later.
     */
    private fun launch(vararg texts: String): ActivityController<MainScreenActivity> {
        AppDatabaseHolder.init(app)
        runBlocking {
            val repository = BarcodeRepository(AppDatabaseHolder.database)
            // Times are 1000 plus the index, so "one", "two" and "three" get 1000, 1001 and 1002.
            texts.forEachIndexed { i, text -> repository.insert(Barcode(barcodeFormat = 256, rawValue = text, displayValue = text, time = 1000L + i)) }
        }
        // The !! makes the test fail at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup()
    }

    private fun allCodes(activity: MainScreenActivity): HistoryAllItemFragment {
        // The lookup goes by type through the activity's fragments and then the history fragment's
        // children; first throws if either is missing.
        val history = activity.supportFragmentManager.fragments.first { it is HistoryFragment }
        return history.childFragmentManager.fragments.first { it is HistoryAllItemFragment } as HistoryAllItemFragment
    }

    private fun longPressFirstRow(activity: MainScreenActivity) {
        val rv = allCodes(activity).requireView().findViewById<RecyclerView>(R.id.list)!!
        // Rows whose item id is NO_ID are skipped, so the press lands on the first code row rather
        // than a row of another kind.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { rv.getChildItemId(it) != RecyclerView.NO_ID }
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Advancing the looper clock past the long-press timeout by 100 ms lets the long-press
        // callback run before the finger lifts. A shorter hold would count as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** The check boxes of the all-codes list's rows, top to bottom. */
    private fun checkedRows(activity: MainScreenActivity): List<Boolean> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val rv = allCodes(activity).requireView().findViewById<RecyclerView>(R.id.list)!!
        // Out of selection mode the native ad row joins the list; every row is laid out.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 4000)
        // Rows with no checkBox view give null and are dropped, so there is one entry per code
        // row.
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<CompoundButton>(R.id.checkBox)?.isChecked }
    }

    @Test
    fun selectionMenuSelectsAllThenDeselectsAll() {
        val activity = start("one", "two", "three")
        idle()
        longPressFirstRow(activity)
        // A single long press selects only the pressed code.
        assertEquals("1 selected", activity.binding.countText.text.toString())

        activity.binding.importButton.performClick()
        // With only some codes selected, the sheet shows a single row.
        assertEquals(listOf("Select all"), MenuSheets.titles(activity.supportFragmentManager))
        MenuSheets.choose(activity.supportFragmentManager, "Select all")
        idle()
        assertEquals("3 selected", activity.binding.countText.text.toString())
        assertEquals(listOf(true, true, true), checkedRows(activity))
        // Choosing a row dismisses the sheet, so its tag no longer finds a fragment.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("MenuBottomSheetDialog"))

        // With every code selected the same button offers to deselect them all.
        activity.binding.importButton.performClick()
        assertEquals(listOf("Deselect all"), MenuSheets.titles(activity.supportFragmentManager))
        MenuSheets.choose(activity.supportFragmentManager, "Deselect all")
        idle()
        assertEquals("0 selected", activity.binding.countText.text.toString())
        assertEquals(listOf(false, false, false), checkedRows(activity))
    }

    @Test
    fun sheetKeepsItsRowsAcrossRecreationAndHidesItsBlankTitle() {
        val controller = launch("one", "two")
        idle()
        longPressFirstRow(controller.get())
        controller.get().binding.importButton.performClick()
        // The instance before recreation is kept so its identity can be compared afterwards.
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("MenuBottomSheetDialog").also { idle() }
        // rootView climbs from the list to the dialog's root view, where the sheet's title lives.
        // GONE means a blank title takes no space.
        assertEquals(View.GONE, MenuSheets.rows(controller.get().supportFragmentManager).rootView.findViewById<View>(R.id.title)!!.visibility)

        // The options and request key are the sheet's arguments, so a recreated screen gets the
        // same sheet, and its choice reaches the new screen.
        controller.recreate()
        idle()
        val activity = controller.get()
        // !== compares identity: a new fragment instance is now under the same tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("MenuBottomSheetDialog") !== sheet)
        MenuSheets.choose(activity.supportFragmentManager, "Select all")
        idle()
        // Two codes were seeded, so selecting all gives 2.
        assertEquals("2 selected", activity.binding.countText.text.toString())
    }

    @Test
    fun drawerItemClickOutsideADrawerIsAnError() {
        // The plain View sits in no drawer. runCatching turns the throw into a value so its type
        // can be checked.
        val error = runCatching { DrawerItemClickListener(1, app, View.OnClickListener {}).onClick(View(app)) }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }
}
