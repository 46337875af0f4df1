/*
 * Drives the batch result screen, which lists the codes whose ids come in its intent, under
 * Robolectric with native graphics. Before each test, @Before stores one code outside the batch
 * and three inside it, and keeps the batch ids. `open` starts the screen with those ids. The tests
 * then work rows, the toolbar's more menu, the selection controller, the share and save paths, and
 * back handling. They check the adapter's rows, the database, the started intents, the dialogs and
 * the toasts. One test goes the full way from the launcher through the scanner's batch mode to
 * this screen and back.
 */
package app.barcode.share

import app.purchase2.PurchaseManager
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.TestBarcodeScannerApp
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import barcode.Barcode
import barcode.BarcodeType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import app.scanner.ScanTestImages
import standin.camera.StandInCamera
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import repository.BarcodeRepository

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BatchScanResultTest {
    private lateinit var controller: ActivityController<BatchScanResultActivity>
    private val repository get() = BarcodeRepository(AppDatabaseHolder.database)
    /**
     * The ids of "first", "second" and "third" in insertion order. The code outside the batch is
     * left out on purpose.
     */
    private lateinit var batch: List<Long>

    @Before
    fun scanBatch() {
        batch = runBlocking {
            // A code outside the batch, so tests can show that deletes and exports leave other
            // stored codes alone.
            repository.insert(Barcode(BarcodeType.TEXT, 256, "not in batch", "not in batch", 500L))
            listOf("first", "second", "third").mapIndexed { i, value ->
                repository.insert(Barcode(BarcodeType.TEXT, 256, value, value, 1000L + i))
            }
        }
    }

    @After
    fun close() {
        // Some tests never open the screen, so the controller is only torn down if it was built.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AppDatabaseHolder.database.close()
    }

    /** The result screen as the scanner opens it, with the batch's ids. */
    private fun open(extras: Intent.() -> Unit = { putExtra("BARCODE_IDS_RESULT", batch.toLongArray()) }) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BatchScanResultActivity::class.java).apply(extras)
        controller = Robolectric.buildActivity(BatchScanResultActivity::class.java, intent).setup()
    }

    /**
     * Exactly one batch fragment must be attached, or `single` throws.
     */
    private val fragment get() = controller.get().supportFragmentManager.fragments.filterIsInstance<BatchScanResultFragment>().single()
    /**
     * Measured and laid out at 1000 × 2000 on each call so that view holders exist for the rows.
     */
    private fun list(): RecyclerView = fragment.binding.batchScanList.also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
    /**
     * Sorted so that asserts do not depend on the order the list shows.
     */
    private fun rows() = fragment.adapter.rawItems.map { it.rawValue }.sorted()
    /**
     * Every code in the database, including the one outside the batch.
     */
    private fun stored() = runBlocking { repository.getAll().first() }.map { it.rawValue }.sorted()
    /**
     * Each call takes the next started intent off the queue, or gives null when there is none.
     */
    private fun started() = shadowOf(controller.get()).nextStartedActivity

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            // Unlike a plain idle, each round moves the looper clock 100 ms ahead, so delayed
            // posts and animations run too. There are up to 200 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    private fun openListAndWait() {
        open()
        // All three codes of the batch must be listed before a test starts.
        waitFor { rows() == listOf("first", "second", "third") }
    }

    /** Picks an item of the toolbar's more menu. */
    private fun chooseFromMenu(option: String) {
        // The sheet is opened by the more button; the option is then picked from it by title.
        fragment.binding.includeAppBarWithTitleAndSelection.moreButton.performClick()
        hubs.MenuSheets.choose(fragment.childFragmentManager, option)
    }

    /**
     * Confirms the most recent dialog with its positive button.
     */
    private fun confirmDialog() =
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.history_item_dialog_pos_button)!!.performClick()

    @Test
    fun openingACodeStartsItsResultScreen() {
        openListAndWait()
        val first = fragment.adapter.rawItems.first()
        // A tap on the first row opens that code's result screen with its id.
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = started()
        assertEquals("com.zenrolio.barcodeplus.ui.screen.result.ResultActivity", intent.component!!.className)
        assertEquals(first.id, intent.getLongExtra("BARCODE_RESULT", -1))
    }

    /** A row's menu button opens the item menu as in the history, and its choice reaches the code. */
    @Test
    fun rowMenuOpensTheItemMenu() {
        openListAndWait()
        val first = fragment.adapter.rawItems.first()
        // The row's menu button opens the same item menu sheet that the history uses.
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fourthImage)!!.performClick()
        waitFor { fragment.childFragmentManager.findFragmentByTag("MenuBottomSheetDialog") != null }
        // Edit and Duplicate can't be carried out in the batch list, so the sheet leaves them out.
        val titles = hubs.MenuSheets.titles(fragment.childFragmentManager)
        // The sheet has 7 options.
        assertEquals(7, titles.size)
        assertTrue("Edit" !in titles && "Duplicate" !in titles)
        hubs.MenuSheets.choose(fragment.childFragmentManager, "Add to favorites")
        // Adding to favourites is written to the database, so the test polls the stored row.
        waitFor { runBlocking { repository.getAll().first() }.single { it.id == first.id }.isFavorite }
    }

    /** A row's Rename asks for a valid name and renames the code, Copy and Select act on it, Delete asks first. */
    @Test
    fun rowMenuRenamesAndDeletesTheCode() {
        openListAndWait()
        val first = fragment.adapter.rawItems.first()
        // Every option needs a freshly opened sheet for the first row.
        fun chooseForFirstRow(option: String) {
            list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fourthImage)!!.performClick()
            waitFor { fragment.childFragmentManager.findFragmentByTag("MenuBottomSheetDialog") != null }
            hubs.MenuSheets.choose(fragment.childFragmentManager, option)
        }
        chooseForFirstRow("Rename")
        val renameDialog = ShadowDialog.getLatestDialog()
        val input = renameDialog.findViewById<com.zenrolio.dialog.TitleInputView>(R.id.title_input)!!
        // A name with "|" is refused first, as in the history.
        input.inputField.setText("bad|name")
        renameDialog.findViewById<View>(R.id.history_item_dialog_pos_button)!!.performClick()
        waitFor { input.errorState }
        input.inputField.setText("Shop")
        renameDialog.findViewById<View>(R.id.history_item_dialog_pos_button)!!.performClick()
        waitFor { runBlocking { repository.getAll().first() }.single { it.id == first.id }.title == "Shop" && !renameDialog.isShowing }

        chooseForFirstRow("Copy")
        // Copy puts the code's raw value on the clipboard.
        waitFor { controller.get().getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text == first.rawValue }
        chooseForFirstRow("Select")
        // Select marks that row in the selection controller.
        waitFor { fragment.selectionController.isSelected(first.id) }
        chooseForFirstRow("Delete")
        // Delete asks first; the code is removed only after the dialog is confirmed.
        confirmDialog()
        waitFor { runBlocking { repository.getAll().first() }.none { it.id == first.id } }
    }

    /** Select all, then Save: every code's image goes to the pictures, and the screen says so. */
    @Test
    fun selectAllThenSaveStoresTheImages() {
        openListAndWait()
        val resolver = shadowOf(controller.get().contentResolver)
        // The media store's files: the entries that the saves insert get ids 1, 2 and 3.
        val files = (1..3).map { id -> java.io.ByteArrayOutputStream().also { resolver.registerOutputStream(android.net.Uri.parse("${android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id"), it) } }
        chooseFromMenu("Select all")
        chooseFromMenu("Save")
        // Done when every stream has data and the confirmation toast has shown.
        waitFor { files.all { it.size() > 0 } && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Saved to gallery" }
        val names = resolver.insertStatements.map { it.contentValues.getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME) }
        // Each image is named after its code's value.
        assertEquals(listOf("first.png", "second.png", "third.png"), names.sorted())
    }

    /** A long press selects the row; the lift that ends it opens nothing. */
    @Test
    fun longPressOnlySelectsTheRow() {
        openListAndWait()
        val rv = list()
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // The centre of the first row.
        val (x, y) = row.left + row.width / 2f to row.top + row.height / 2f
        val down = android.os.SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // Holding past the long-press timeout, plus 100 ms, turns the touch into a long press.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100L))
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.selectionController.isSelected(fragment.adapter.rawItems.first().id))
        // The lift after a long press must not also count as a tap that opens the code.
        assertEquals(null, started())
    }

    @Test
    fun selectedCodesAreDeletedOnlyAfterConfirmation() {
        openListAndWait()
        // Keeps the first row and selects the other two.
        val (keep, drop1, drop2) = fragment.adapter.rawItems
        fragment.selectionController.select(drop1.id)
        fragment.selectionController.select(drop2.id)
        shadowOf(Looper.getMainLooper()).idle()
        val appBar = fragment.binding.includeAppBarWithTitleAndSelection
        assertTrue(appBar.selectionGroup.visibility == View.VISIBLE)
        // In selection mode the toolbar title shows the number of selected codes.
        assertEquals("2", appBar.titleText.text.toString())

        appBar.deleteButton.performClick()
        // Nothing is deleted before the dialog is confirmed.
        assertEquals(4, stored().size)
        confirmDialog()

        waitFor { rows() == listOf(keep.rawValue) }
        // Only the two selected codes leave the database; the kept code and the one outside the
        // batch remain.
        assertEquals(listOf(keep.rawValue, "not in batch").sorted(), stored())
        assertFalse(fragment.selectionController.hasSelection())
    }

    @Test
    fun deleteWithNothingSelectedKeepsEveryCode() {
        openListAndWait()
        chooseFromMenu("Delete")
        confirmDialog()
        // Time for a wrong deletion to reach the database and the list.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, rows().size)
        assertEquals(4, stored().size)
        // The screen stays open as well.
        assertFalse(controller.get().isFinishing)
    }

    /**
     * Selects all, opens Share, clicks `sheetItem` in the share sheet, and returns the intent
     * inside the chooser.
     */
    private fun shareSelection(sheetItem: Int): Intent {
        openListAndWait()
        chooseFromMenu("Select all")
        chooseFromMenu("Share")
        // The share sheet follows the menu sheet, which is a bottom sheet too.
        waitFor { ShadowDialog.getLatestDialog() is BottomSheetDialog && ShadowDialog.getLatestDialog().findViewById<View>(sheetItem) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(sheetItem)!!.performClick()
        var chooser: Intent? = null
        // started() takes the intent off the queue, so it is saved on the first call that finds
        // one.
        waitFor { started()?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        return chooser!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun batchIsSharedAsText() {
        val shared = shareSelection(R.id.second)
        assertEquals(Intent.ACTION_SEND, shared.action)
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the first five lines are checked; blank ones are dropped and the rest sorted, so
        // the three values must all be there.
        assertEquals(listOf("first", "second", "third"), text.lines().take(5).filter { it.isNotEmpty() }.sorted())
    }

    @Test
    fun batchIsSharedAsImageFiles() {
        val shared = shareSelection(R.id.first)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        val files = shared.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(3, files.size)
        // Each image goes out as a content URI from the app's file provider.
        assertTrue(files.all { it.authority == "com.zenrolio.barcodeplus.fileprovider" })
    }

    /**
     * Holds the image files that the camera reads during the scanner test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * From the launcher's scan button to the scanner's batch mode, to this screen, and back with
     * "scan more": the batch stays.
     */
    @Test
    fun batchFromTheScannerIsListedAndScanMoreKeepsIt() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The main screen starts from its launcher intent. The scan button (menuButton) then
        // starts the scanner, which is read back from the started intents.
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Camera permission is granted so the scanner can start its camera.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        main.get().binding.menuButton.performClick()
        // The load that the app's start began ends first: a restore asked while it runs starts no second load.
        TestBarcodeScannerApp.awaitStoreLoad()
        // A purchase is recorded outside the app, then restored. The second awaitStoreLoad waits
        // for the load that the restore started.
        StandInStore.purchasedElsewhere("premium_yearly")
        PurchaseManager.getInstance().restorePurchases()
        TestBarcodeScannerApp.awaitStoreLoad()
        // Each time this file changes, another scan is added, as the id count waits below show.
        StandInCamera.imageFile = ScanTestImages.write(ScanTestImages.qr("batch one"), folder.newFile("one.png"))
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        try {
            // Batch mode keeps adding scans to the scanner's id list instead of opening a result
            // for each one.
            scanner.get().binding.batchSwitchView.performClick()
            waitFor { scanner.get().viewModel.getBarcodeIds().size == 1 }
            StandInCamera.imageFile = ScanTestImages.write(ScanTestImages.ean13("4006381333931"), folder.newFile("two.png"))
            waitFor { scanner.get().viewModel.getBarcodeIds().size == 2 }
            // Cleared so the camera adds nothing more while the rest of the test runs.
            StandInCamera.imageFile = null
            scanner.get().binding.batchPreview.performClick()
            // The batch preview opens this screen; the intent it started is used to build it.
            controller = Robolectric.buildActivity(BatchScanResultActivity::class.java, shadowOf(scanner.get()).nextStartedActivity).setup()
            // Sorted as strings, the EAN value comes before "batch one" because digits sort before
            // letters.
            waitFor { rows() == listOf("4006381333931", "batch one") }

            val saveButton = fragment.binding.saveButton
            (0 until saveButton.childCount).map(saveButton::getChildAt).first { it is com.google.android.material.button.MaterialButton }.performClick()
            val back = started()
            assertEquals(ScannerActivity::class.java.name, back.component!!.className)
            // Going back uses CLEAR_TOP and SINGLE_TOP, so the running scanner gets the intent
            // instead of a new scanner starting.
            assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && back.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
            val listed = fragment.adapter.rawItems.map { it.id }.sorted()
            // The scanner is paused and stopped, given the intent as a new intent, then restarted.
            // Its ids must still match the listed codes.
            scanner.pause().stop()
            scanner.newIntent(back)
            scanner.restart().start().resume()
            waitFor { scanner.get().viewModel.getBarcodeIds().sorted() == listed }
        } finally {
            // Store and camera state are reset even when an assert fails, so later tests start
            // clean.
            StandInStore.reset()
            StandInCamera.imageFile = null
            scanner.pause().stop().destroy()
        }
    }

    @Test
    fun backInSelectionModeOnlyClearsTheSelection() {
        openListAndWait()
        fragment.selectionController.select(batch.first())
        shadowOf(Looper.getMainLooper()).idle()
        // The first back press only clears the selection and leaves the screen open.
        controller.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.selectionController.hasSelection())
        assertFalse(controller.get().isFinishing)
        // With no selection left, the next back press closes the screen.
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun deletingTheWholeBatchGoesBackToTheScanner() {
        openListAndWait()
        chooseFromMenu("Select all")
        fragment.binding.includeAppBarWithTitleAndSelection.deleteButton.performClick()
        confirmDialog()
        waitFor { rows().isEmpty() }
        // With no codes left the screen returns to the scanner, and the code outside the batch is
        // kept.
        assertEquals(ScannerActivity::class.java.name, started().component!!.className)
        assertEquals(listOf("not in batch"), stored())
    }

    @Test
    fun menuOffersDeselectAllOnlyWhenEverythingIsSelected() {
        openListAndWait()
        fun menuItems(): List<String> {
            // Opens the sheet, reads its titles, then dismisses it at once so the next call can
            // open a fresh one.
            fragment.binding.includeAppBarWithTitleAndSelection.moreButton.performClick()
            return hubs.MenuSheets.titles(fragment.childFragmentManager).also {
                (fragment.childFragmentManager.findFragmentByTag("MenuBottomSheetDialog") as androidx.fragment.app.DialogFragment).dismissNow()
            }
        }
        fragment.selectionController.select(batch.first())
        // With only part of the batch selected, the first option is Select all.
        assertEquals(listOf("Select all", "Share", "Save", "Delete"), menuItems())
        fragment.selectionController.setItemsSelected(batch, true)
        // Once every code is selected, the first option becomes Deselect all.
        assertEquals("Deselect all", menuItems().first())
        // A menu result without its option is a broken contract, not something to ignore.
        val missing = runCatching { BatchResultMenuHandler(fragment, 1).invoke(null, android.os.Bundle()) }.exceptionOrNull()
        assertTrue(missing is IllegalStateException)
    }

    /** The export (the supplier's id 4) writes the selected codes back under their own ids and ends the loading state. */
    @Test
    fun exportStoresTheSelectionInPlace() {
        openListAndWait()
        fragment.selectionController.setItemsSelected(batch, true)
        shadowOf(Looper.getMainLooper()).idle()
        // The view model reports loading at this point, and the export must clear it.
        assertTrue(fragment.viewModel.isLoading.value)
        BatchScanResultSupplier(fragment, 4).invoke()
        waitFor { !fragment.viewModel.isLoading.value }
        // Afterwards the database holds the same four values, so the selection was written back
        // under its ids with no copies added.
        assertEquals(listOf("first", "not in batch", "second", "third"), stored())
    }

    /** The list's rows come in from below: transparent and a third of their height down, then springing into place. */
    @Test
    fun addedRowsSpringInFromBelow() {
        openListAndWait()
        // The list's animator is a DefaultItemAnimator subclass, so its add animation can be
        // driven directly.
        val animator = list().itemAnimator as androidx.recyclerview.widget.DefaultItemAnimator
        val row = list().findViewHolderForAdapterPosition(0)!!
        // animateAdd returns true when the animation still has to be started by
        // runPendingAnimations.
        assertTrue(animator.animateAdd(row))
        assertEquals(0f, row.itemView.alpha)
        // Before it starts, a row is transparent and moved down by a third of its height.
        assertEquals(row.itemView.height / 3f, row.itemView.translationY)
        animator.runPendingAnimations()
        assertTrue(animator.isRunning)
        // Once the animation ends, the row is opaque and back at its place.
        waitFor { !animator.isRunning }
        assertEquals(1f, row.itemView.alpha)
        assertEquals(0f, row.itemView.translationY)
    }

    @Test
    fun extrasWithoutTheIdsCloseTheScreen() {
        // Without the ids extra, the screen closes straight away.
        open { putExtra("OTHER", 1) }
        assertTrue(controller.get().isFinishing)
    }
}
