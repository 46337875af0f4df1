package app.barcode.share

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.application.ApplicationHolder
import barcode.Barcode
import barcode.BarcodeType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultActivity
import com.zenrolio.barcodeplus.ui.screen.result.batch.BatchScanResultFragment
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import database.AppDatabaseHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import repository.BarcodeRepository

@RunWith(RobolectricTestRunner::class)
class BatchScanResultTest {
    private lateinit var controller: ActivityController<BatchScanResultActivity>
    private val repository get() = BarcodeRepository(AppDatabaseHolder.database)
    private lateinit var batch: List<Long>

    @Before
    fun scanBatch() {
        ApplicationHolder.application = ApplicationProvider.getApplicationContext()
        AppDatabaseHolder.init(ApplicationProvider.getApplicationContext())
        batch = runBlocking {
            repository.insert(Barcode(BarcodeType.TEXT, 256, "not in batch", "not in batch", 500L))
            listOf("first", "second", "third").mapIndexed { i, value ->
                repository.insert(Barcode(BarcodeType.TEXT, 256, value, value, 1000L + i))
            }
        }
    }

    @After
    fun close() {
        AppDatabaseHolder.database.close()
    }

    /** The result screen as the scanner opens it, with the batch's ids. */
    private fun open(extras: Intent.() -> Unit = { putExtra("BARCODE_IDS_RESULT", batch.toLongArray()) }) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BatchScanResultActivity::class.java).apply(extras)
        controller = Robolectric.buildActivity(BatchScanResultActivity::class.java, intent).setup()
    }

    private val fragment get() = controller.get().supportFragmentManager.fragments.filterIsInstance<BatchScanResultFragment>().single()
    private fun list(): RecyclerView = fragment.binding.batchScanList.also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
    private fun rows() = fragment.adapter.rawItems.map { it.rawValue }.sorted()
    private fun stored() = runBlocking { repository.getAll().first() }.map { it.rawValue }.sorted()
    private fun started() = shadowOf(controller.get()).nextStartedActivity

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    private fun openListAndWait() {
        open()
        waitFor { rows() == listOf("first", "second", "third") }
    }

    /** Picks an item of the toolbar's more menu. */
    private fun chooseFromMenu(option: String) {
        fragment.binding.includeAppBarWithTitleAndSelection.moreButton.performClick()
        val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val index = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == option }
        menu.performItemClick(menu.adapter.getView(index, null, menu), index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirmDialog() =
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.history_item_dialog_pos_button)!!.performClick()

    @Test
    fun listShowsEveryCodeOfTheBatch() {
        openListAndWait()
        assertEquals(3, list().adapter!!.itemCount)
    }

    @Test
    fun openingACodeStartsItsResultScreen() {
        openListAndWait()
        val first = fragment.adapter.rawItems.first()
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = started()
        assertEquals("com.zenrolio.barcodeplus.ui.screen.result.ResultActivity", intent.component!!.className)
        assertEquals(first.id, intent.getLongExtra("BARCODE_RESULT", -1))
    }

    @Test
    fun selectedCodesAreDeletedOnlyAfterConfirmation() {
        openListAndWait()
        val (keep, drop1, drop2) = fragment.adapter.rawItems
        fragment.selectionController.select(drop1.id)
        fragment.selectionController.select(drop2.id)
        shadowOf(Looper.getMainLooper()).idle()
        val appBar = fragment.binding.includeAppBarWithTitleAndSelection
        assertTrue(appBar.selectionGroup.visibility == View.VISIBLE)
        assertEquals("2", appBar.titleText.text.toString())

        appBar.deleteButton.performClick()
        assertEquals(4, stored().size)
        confirmDialog()

        waitFor { rows() == listOf(keep.rawValue) }
        assertEquals(listOf(keep.rawValue, "not in batch").sorted(), stored())
        assertFalse(fragment.selectionController.hasSelection())
    }

    @Test
    fun deleteWithNothingSelectedKeepsEveryCode() {
        openListAndWait()
        chooseFromMenu("Delete")
        confirmDialog()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        waitFor { rows().size == 3 }
        assertEquals(4, stored().size)
        assertFalse(controller.get().isFinishing)
    }

    private fun shareSelection(sheetItem: Int): Intent {
        openListAndWait()
        chooseFromMenu("Select all")
        chooseFromMenu("Share")
        waitFor { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(sheetItem)!!.performClick()
        var chooser: Intent? = null
        waitFor { started()?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        return chooser!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun batchIsSharedAsText() {
        val shared = shareSelection(R.id.second)
        assertEquals(Intent.ACTION_SEND, shared.action)
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals(listOf("first", "second", "third"), text.lines().take(5).filter { it.isNotEmpty() }.sorted())
    }

    @Test
    fun batchIsSharedAsImageFiles() {
        val shared = shareSelection(R.id.first)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        val files = shared.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(3, files.size)
        assertTrue(files.all { it.authority == "com.zenrolio.barcodeplus.fileprovider" })
    }

    @Test
    fun scanMoreReturnsToTheScannerWithTheBatch() {
        openListAndWait()
        val saveButton = fragment.binding.saveButton
        (0 until saveButton.childCount).map(saveButton::getChildAt).first { it is com.google.android.material.button.MaterialButton }.performClick()
        val intent = started()
        assertEquals(ScannerActivity::class.java.name, intent.component!!.className)
        assertEquals(batch.sorted(), intent.getLongArrayExtra("BARCODE_IDS_RESULT")!!.sorted())
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
    }

    @Test
    fun backInSelectionModeOnlyClearsTheSelection() {
        openListAndWait()
        fragment.selectionController.select(batch.first())
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.selectionController.hasSelection())
        assertFalse(controller.get().isFinishing)
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun extrasWithoutTheIdsCloseTheScreen() {
        open { putExtra("OTHER", 1) }
        assertTrue(controller.get().isFinishing)
    }
}
