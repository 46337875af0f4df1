/*
 * Runs the main screen from the app's launcher intent against the real database and drives its
 * history pager. Page 0 lists all codes and page 1 the favourites. Codes are inserted before the
 * activity starts. Tests reach the rows through each page's list adapter, open a row's menu sheet
 * by its menu button, and pick options by title. Database queries and the sheets finish on later
 * looper turns, so `waitFor` polls both the main looper and the condition. Results are checked in
 * the adapter's rows, started intents, dialogs and logged events.
 */
package app.barcode.history

import analytics.Event
import analytics.EventParam
import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.history.ItemListAdapter
import app.logging.EventLogger
import barcode.Barcode
import barcode.BarcodeType
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.history.HistoryFragment
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import database.AppDatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.BarcodeRepository

/** The history list of the main screen, from the launcher activity of the app's manifest. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    /**
     * The application context, used to get the launcher intent.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var controller: ActivityController<MainScreenActivity>
    /**
     * A repository over whatever database the holder has open at the time of each access.
     */
    private val repository get() = BarcodeRepository(AppDatabaseHolder.database)

    /**
     * Inserts the codes first, so the screen's first query already sees them. Calling start() with
     * no codes reopens the screen on what is already stored.
     */
    private fun start(vararg barcodes: Barcode) {
        runBlocking { barcodes.forEach { repository.insert(it) } }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        controller = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup()
    }

    private fun history(): HistoryFragment =
        controller.get().supportFragmentManager.findFragmentById(R.id.listContainer) as HistoryFragment

    /**
     * Pages are told apart by their exact class: position 0 in PAGES is the all-items page and
     * position 1 the favourites. `single` fails if that page has not been created yet.
     */
    private fun page(position: Int): BarcodeSelectionFragment =
        history().childFragmentManager.fragments
            .filterIsInstance<BarcodeSelectionFragment>().single { it.javaClass == PAGES[position] }

    private fun list(position: Int): RecyclerView = page(position).requireView().findViewById<RecyclerView>(R.id.list)!!

    /**
     * The adapter's raw items hold only the codes, in list order.
     */
    private fun rows(position: Int): List<Barcode> = (list(position).adapter as ItemListAdapter).rawItems

    /** Waits for Room's query thread and the main looper until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 200 rounds, about 4 s. A failing condition counts as false, because views,
        // adapters and view holders may not exist yet while the list loads.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    private fun openPage(position: Int) {
        // Switches the pager to the page, then runs the main looper so the page's fragment gets
        // created.
        controller.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)!!.currentItem = position
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun favoriteShowsUnderFavoritesAndStaysAfterRestart() {
        start(Barcode(BarcodeType.TEXT, 256, "plain", "plain", 1000L), Barcode(BarcodeType.TEXT, 256, "liked", "liked", 2000L))
        waitFor { rows(0).size == 2 }
        val liked = rows(0).first { it.rawValue == "liked" }

        // The menu works on list positions, so the code's current index in the all-items list is
        // passed.
        chooseFromMenu(rows(0).indexOf(liked), "Add to favorites")
        openPage(1)

        waitFor { rows(1).map { it.rawValue } == listOf("liked") }
        // A new main screen reads the list from the database again.
        controller.pause().stop().destroy()
        start()
        openPage(1)
        waitFor { rows(1).map { it.rawValue } == listOf("liked") && rows(0).size == 2 }
    }

    private fun tap(row: Int) {
        // The list is measured and laid out at 1000 × 2000 so that view holders exist for the
        // rows. A touch down and up 50 ms later at the row's centre is a plain tap, well short of
        // a long press.
        val list = list(0).also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        val view = list.findViewHolderForAdapterPosition(row)!!.itemView
        val x = view.left + view.width / 2f
        val y = view.top + view.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialog(): android.app.Dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()

    private fun chooseFromMenu(row: Int, option: String) {
        // After the same layout pass, the row's menu button (fourthImage) is clicked. The menu
        // sheet appears on a later looper turn under its tag, and then the option is picked by
        // title.
        val list = list(0).also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.fourthImage)!!.performClick()
        waitFor { page(0).childFragmentManager.findFragmentByTag("MenuBottomSheetDialog") != null }
        hubs.MenuSheets.choose(page(0).childFragmentManager, option)
    }

    @Test
    fun renameShareAndDeleteFromTheItemMenu() {
        start(Barcode(BarcodeType.TEXT, 256, "code", "code", 1000L))
        waitFor { rows(0).size == 1 }

        chooseFromMenu(0, "Rename")
        val renameDialog = latestDialog()
        val input = renameDialog.findViewById<com.zenrolio.dialog.TitleInputView>(R.id.title_input)!!
        val save = renameDialog.findViewById<android.view.View>(R.id.history_item_dialog_pos_button)!!
        // A title with "|" is refused: the input shows an error state and the stored title stays
        // empty.
        input.inputField.setText("bad|name")
        save.performClick()
        waitFor { input.errorState }
        assertEquals("", rows(0).single().title)
        input.inputField.setText("Shop")
        save.performClick()
        // A valid name is stored, marked as custom, and closes the dialog.
        waitFor { rows(0).single().title == "Shop" && rows(0).single().titleIsCustom && !renameDialog.isShowing }

        // The share sheet's second action shares the text with the footer, its first the code as an image.
        chooseFromMenu(0, "Share")
        latestDialog().findViewById<android.view.View>(R.id.second)!!.performClick()
        val shared = shadowOf(controller.get()).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        // The shared text starts with the code's value and a line break.
        assertEquals(true, shared.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.startsWith("code\n"))
        // The menu's choice is logged under the list's event name for it (MenuActionHandler).
        assertEquals(Event("HistoryAllItemShareClick", EventParam("type", "TEXT")), EventLogger.recentEvents.last().first)

        // Sharing as an image starts its chooser only after the image is made, so the test waits
        // for it.
        chooseFromMenu(0, "Share")
        latestDialog().findViewById<android.view.View>(R.id.first)!!.performClick()
        waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
        assertEquals("image/jpeg", shadowOf(controller.get()).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.type)

        // The delete dialog's left button deletes.
        chooseFromMenu(0, "Delete")
        // Deletion reaches the list only after the database has changed, hence the wait.
        latestDialog().findViewById<android.view.View>(R.id.history_item_dialog_neg_button)!!.performClick()
        waitFor { rows(0).isEmpty() }
    }

    @Test
    fun editFromTheItemMenuOpensTheCodeInTheEditor() {
        start(Barcode(BarcodeType.TEXT, 256, "code", "code", 1000L))
        waitFor { rows(0).size == 1 }
        chooseFromMenu(0, "Edit")
        waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val edit = shadowOf(controller.get()).nextStartedActivity
        // Edit hands the whole barcode to the create screen under this extra.
        assertEquals(CreateCodeActivity::class.java.name, edit.component!!.className)
        assertEquals("code", edit.getParcelableExtra<Barcode>("EDIT_FRAGMENT_KEY")!!.rawValue)
    }

    @Test
    fun deleteSeveralInSelectionMode() {
        // The three codes get times 1000, 1001 and 1002.
        start(*listOf("a", "b", "c").mapIndexed { i, v -> Barcode(BarcodeType.TEXT, 256, v, v, 1000L + i) }.toTypedArray())
        waitFor { rows(0).size == 3 }
        val page = page(0)

        chooseFromMenu(0, "Select")
        waitFor { (list(0).adapter as ItemListAdapter).isMultiSelectionEnabled }
        // In selection mode a tap on a row adds it to the selection.
        tap(rows(0).indexOfFirst { it.rawValue == "a" })
        assertEquals(null, shadowOf(controller.get()).peekNextStartedActivity())
        // The selection lists the code picked through the menu first ("c"), then the tapped "a".
        assertEquals(listOf("c", "a"), page.selectedBarcodes().map { it.rawValue })
        // The rows of the native ad (-1) and the Black Friday banner never join a selection.
        assertEquals(false, page.selectionTracker.select(-1L) || page.selectionTracker.select(-20241111L))

        // Deleting the selection also ends selection mode.
        page.deleteSelection()
        waitFor { rows(0).map { it.rawValue } == listOf("b") }
        assertEquals(false, (list(0).adapter as ItemListAdapter).isMultiSelectionEnabled)
    }

    private companion object {
        /**
         * The order must match the pager positions that page() and openPage() use.
         */
        val PAGES = listOf(HistoryAllItemFragment::class.java, HistoryFavoriteFragment::class.java)
    }
}
