package hubs

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.barcode.history.HistoryAllItemFragment
import app.menu2.MenuBottomSheetDialogFragment
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.history.HistoryFragment
import database.AppDatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun start(vararg texts: String): MainScreenActivity {
        AppDatabaseHolder.init(app)
        runBlocking {
            val repository = BarcodeRepository(AppDatabaseHolder.database)
            texts.forEachIndexed { i, text -> repository.insert(Barcode(barcodeFormat = 256, rawValue = text, displayValue = text, time = 1000L + i)) }
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
    }

    private fun allCodes(activity: MainScreenActivity): HistoryAllItemFragment {
        val history = activity.supportFragmentManager.fragments.first { it is HistoryFragment }
        return history.childFragmentManager.fragments.first { it is HistoryAllItemFragment } as HistoryAllItemFragment
    }

    private fun longPressFirstRow(activity: MainScreenActivity) {
        val rv = allCodes(activity).requireView().findViewById<RecyclerView>(R.id.list)!!
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { rv.getChildItemId(it) != RecyclerView.NO_ID }
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** Opens the sheet from the selection bar's menu button and returns the titles of its rows. */
    private fun openSheet(activity: MainScreenActivity): RecyclerView {
        activity.binding.importButton.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("MenuBottomSheetDialog") as MenuBottomSheetDialogFragment
        val list = sheet.requireDialog().findViewById<RecyclerView>(R.id.menuList)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        return list
    }

    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }

    @Test
    fun selectionMenuSelectsAllThenDeselectsAll() {
        val activity = start("one", "two", "three")
        idle()
        longPressFirstRow(activity)
        assertEquals("1 selected", activity.binding.countText.text.toString())

        val menu = openSheet(activity)
        assertEquals(listOf("Select all"), titles(menu))
        menu.getChildAt(0).performClick()
        idle()
        assertEquals("3 selected", activity.binding.countText.text.toString())
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("MenuBottomSheetDialog"))

        // With every code selected the same button offers to deselect them all.
        val again = openSheet(activity)
        assertEquals(listOf("Deselect all"), titles(again))
        again.getChildAt(0).performClick()
        idle()
        assertEquals("0 selected", activity.binding.countText.text.toString())
    }
}
