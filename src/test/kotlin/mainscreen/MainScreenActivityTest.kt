/*
 * Covers the main screen started from the manifest's launcher intent. The tests exercise search
 * filtering, selection and deletion in the all-codes list, the order in which back closes things,
 * the drawer items, the scan button's camera permission flow, the pro dialog and scanning a picked
 * gallery image. start seeds the database and builds the activity. shownCodes waits out background
 * flows and reads the adapter's items, and press synthesizes touches on list rows. Robolectric's
 * shadow activity reports each started screen and feeds permission and activity results back in.
 */
package mainscreen

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import app.main.AdsState
import app.scanner3.OutputPathHolder
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import android.content.pm.PackageManager
import com.zenrolio.barcodeplus.ui.screen.permission.PermissionErrorActivity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import android.view.View
import androidx.core.view.GravityCompat
import androidx.test.core.app.ApplicationProvider
import app.permission.names.StoragePermissionNames
import app.barcode.history.HistoryAllItemFragment
import app.scanner.ScanTestImages
import com.zenrolio.barcodeplus.ui.screen.history.HistoryFragment
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsContainerActivity
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zenrolio.foundation.android.userinteraction.themes.ThemesActivity
import database.AppDatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import repository.BarcodeRepository

/** The main screen's jobs, from the launcher activity of the app's manifest. */
@RunWith(RobolectricTestRunner::class)
class MainScreenActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun start(vararg texts: String): MainScreenActivity {
        AppDatabaseHolder.init(app)
        runBlocking {
            val repository = BarcodeRepository(AppDatabaseHolder.database)
            // Codes get distinct, rising times of 1000 plus their index.
            texts.forEachIndexed { i, text ->
                repository.insert(Barcode(barcodeFormat = 256, rawValue = text, displayValue = text, time = 1000L + i))
            }
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
    }

    /**
     * Runs only what is already queued on the main looper and never waits on other threads;
     * shownCodes adds real sleeps for that.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun allCodesList(activity: MainScreenActivity): HistoryAllItemFragment {
        val history = activity.supportFragmentManager.fragments.first { it is HistoryFragment }
        return history.childFragmentManager.fragments.first { it is HistoryAllItemFragment } as HistoryAllItemFragment
    }

    /** Presses the middle of a row for the given time and lifts the finger. */
    private fun press(list: RecyclerView, row: View, millis: Long) {
        // A row's left and top are relative to the list, so the middle point is in the list's own
        // coordinates, as dispatchTouchEvent expects.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Only the looper clock moves between down and up. With 0 the pair is a tap; with more
        // than the long-press timeout it is a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    /** What the list of all codes on the main screen shows. */
    private fun shownCodes(activity: MainScreenActivity): List<String> {
        val list = allCodesList(activity)
        // The store's flows reach the list on Room's threads; wait until they have settled.
        repeat(20) { idle(); Thread.sleep(25) }
        // Reads the adapter's items, not the laid-out rows, so codes that are off screen still
        // count.
        return list.adapter.rawItems.map { it.rawValue }
    }

    @Test
    fun mainScreenShowsTitleListAndScanButton() {
        val activity = start()
        val binding = activity.binding
        assertTrue(binding.appTitle.text.isNotEmpty())
        assertEquals(View.VISIBLE, binding.bottomBar.visibility)
        assertTrue(binding.listContainer.findViewById<View>(R.id.pager) != null)
        // The button named menuButton carries the "Scan" label, and the tests below use it as the
        // scan button.
        assertEquals("Scan", binding.menuButton.text.toString())
    }

    @Test
    fun typingInSearchFiltersTheListAndLeavingSearchShowsAllAgain() {
        val activity = start("https://example.org", "WIFI:S:home;;", "hello world")
        val binding = activity.binding
        // Here generateButton enters search mode, so the search group replaces the main group.
        binding.generateButton.performClick()
        idle()
        assertEquals(View.VISIBLE, binding.searchGroup.visibility)
        assertEquals(View.GONE, binding.mainGroup.visibility)

        binding.searchField.setText("WIFI")
        idle()
        assertEquals(View.VISIBLE, binding.searchDeleteButton.visibility)
        // Only the code that contains "WIFI" stays.
        assertEquals(listOf("WIFI:S:home;;"), shownCodes(activity))

        // createButton leaves search, and all three codes come back.
        binding.createButton.performClick()
        idle()
        assertEquals(View.GONE, binding.searchGroup.visibility)
        assertEquals(3, shownCodes(activity).size)
    }

    @Test
    fun selectingTwoCodesShowsTheSelectionBarAndBackLeavesIt() {
        val activity = start("one", "two", "three")
        val list = allCodesList(activity)
        shownCodes(activity)
        val rv = list.requireView().findViewById<RecyclerView>(R.id.list)!!
        // Rows with NO_ID are not code rows and are dropped, so rows[0] and rows[1] are the first
        // two codes.
        val rows = (0 until rv.childCount).map { rv.getChildAt(it) }.filter { rv.getChildItemId(it) != RecyclerView.NO_ID }
        // A long press on the first code, then a tap on the second.
        press(rv, rows[0], ViewConfiguration.getLongPressTimeout() + 100L)
        // Once in selection mode, a plain tap adds the row to the selection.
        press(rv, rows[1], 0L)
        idle()
        val binding = activity.binding
        assertEquals(View.VISIBLE, binding.multiselectionGroup.visibility)
        assertEquals("2 selected", binding.countText.text.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back leaves selection mode and clears the tracker without finishing the activity.
        assertFalse(activity.viewModel.selectionMode.value)
        assertEquals(View.VISIBLE, binding.mainNoSelectionGroup.visibility)
        assertFalse(activity.isFinishing)
        assertFalse(list.selectionTracker.hasSelection())
    }

    @Test
    fun deletingFromTheSelectionBarAsksThenDeletesTheSelectedCodesAndLeavesSelection() {
        val activity = start("one", "two", "three")
        val list = allCodesList(activity)
        shownCodes(activity)
        val rv = list.requireView().findViewById<RecyclerView>(R.id.list)!!
        val rows = (0 until rv.childCount).map { rv.getChildAt(it) }.filter { rv.getChildItemId(it) != RecyclerView.NO_ID }
        press(rv, rows[0], ViewConfiguration.getLongPressTimeout() + 100L)
        press(rv, rows[1], 0L)
        idle()
        // The selected values are read before deleting, so the expected remainder does not assume
        // which two rows were picked.
        val selected = list.selectedBarcodes().map { it.rawValue }
        activity.binding.selectionDeleteButton.performClick()
        idle()
        // Nothing is deleted until the question is answered.
        assertEquals(3, shownCodes(activity).size)
        // Pressing the dialog's positive button confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.history_item_dialog_pos_button)!!.performClick()
        idle()
        // List minus set removes the selected values and keeps the order of the rest; selecting
        // "one" and "two" leaves ["three"].
        assertEquals(listOf("one", "two", "three") - selected.toSet(), shownCodes(activity))
        assertFalse(activity.viewModel.selectionMode.value)
        assertEquals(View.VISIBLE, activity.binding.mainNoSelectionGroup.visibility)
    }

    @Test
    fun backClosesTheDrawerFirstThenLeavesSearchThenLeavesTheScreen() {
        val activity = start()
        val drawer = activity.binding.crossPromotionDrawer
        activity.binding.generateButton.performClick()
        drawer.openDrawer(GravityCompat.START, false)
        // The first back goes to the open drawer (it slides shut; the test closes it at once).
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Closing without animation finishes the close at once, since the slide would not end by
        // itself here.
        drawer.closeDrawer(GravityCompat.START, false)
        // The first back was used by the drawer, so search mode is still on.
        assertTrue(activity.viewModel.isSearchMode.value)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(activity.viewModel.isSearchMode.value)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        // With nothing left to close, the third back finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawerItemRunsOnceTheDrawerHasClosed() {
        val activity = start("one")
        val drawer = activity.binding.crossPromotionDrawer
        // Search is turned on so the History item's effect, leaving search, can be seen.
        activity.viewModel.setSearchMode(true)
        drawer.openDrawer(GravityCompat.START, false)
        activity.findViewById<View>(R.id.drawerHistory)!!.performClick()
        drawer.closeDrawer(GravityCompat.START, false)
        idle()
        // The item clicked while open acts only after the drawer has closed and the looper has
        // run.
        assertFalse(activity.viewModel.isSearchMode.value)
    }

    @Test
    fun eachDrawerItemOpensItsScreenOnceTheDrawerHasClosed() {
        val activity = start()
        val drawer = activity.binding.crossPromotionDrawer
        val screens = mapOf(
            R.id.drawerCreate to CreateCodeActivity::class.java,
            R.id.drawerSettings to SettingsContainerActivity::class.java,
            R.id.drawerThemes to ThemesActivity::class.java,
            R.id.drawerRate to EmpowerRatingScreen::class.java,
            R.id.drawerFeedback to FeedbackActivity::class.java,
        )
        // Each round checks that nothing has started while the drawer is open.
        // peekNextStartedActivity leaves the queue alone, and nextStartedActivity removes the
        // intent, so each round starts with an empty queue.
        for ((item, screen) in screens) {
            drawer.openDrawer(GravityCompat.START, false)
            activity.findViewById<View>(item)!!.performClick()
            assertEquals(null, shadowOf(activity).peekNextStartedActivity())
            drawer.closeDrawer(GravityCompat.START, false)
            idle()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun scanButtonOpensTheScannerOnceTheCameraIsAllowed() {
        val activity = start()
        // Granting before the click lets the button open the scanner without asking first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.binding.menuButton.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScannerActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun proButtonAsksToSwitchToTheSubscription() {
        val activity = start()
        activity.binding.cameraButton.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(R.id.history_item_dialog_message)!!
        // The dialog's message must be exactly the subscription_swap string.
        assertEquals(activity.getString(R.string.subscription_swap), message.text.toString())
    }

    @Test
    fun scanWithoutTheCameraAsksForItAndAfterADenialOpensThePermissionScreen() {
        val activity = start()
        activity.binding.menuButton.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Robolectric records the permission request as a started activity with this action.
        // Reading it here also clears it from the queue for the checks below.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)

        // Denied: nothing opens; the next tap no longer asks but shows why the scanner needs it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        activity.binding.menuButton.performClick()
        assertEquals(PermissionErrorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun grantingTheCameraWhenAskedOpensTheScanner() {
        val activity = start()
        activity.binding.menuButton.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // The grant on the app's shadow comes before the result, so any later permission check
        // inside the activity sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(ScannerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedImageIsScannedForItsCode() {
        val activity = start()
        // Granting the upload permissions keeps the button from asking for them first.
        shadowOf(app).grantPermissions(StoragePermissionNames.uploadPermission())
        // The device has a gallery app that picks images.
        val gallery = ComponentName("com.example.gallery", "com.example.gallery.PickActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(app.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_PICK).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        activity.binding.favoritesButton.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picker is the host's: this result stands in for the image the user picks.
        val file = ScanTestImages.write(ScanTestImages.qr("https://example.org/picked"), File(app.cacheDir, "picked.png"))
        // Empties the started queue so the poll below sees only activities started after the
        // result.
        shadowOf(activity).clearNextStartedActivities()
        // receiveResult sends the result to the request that started this picker intent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The code is saved and its result screen opened.
        var opened: Intent? = null
        val end = System.currentTimeMillis() + 20_000
        // The loop drains the looper and polls for a started activity for up to 20 seconds of real
        // time, stopping at the first one.
        while (opened == null && System.currentTimeMillis() < end) { idle(); Thread.sleep(10); opened = shadowOf(activity).nextStartedActivity }
        assertEquals(ResultActivity::class.java.name, opened!!.component!!.className)
        assertEquals(listOf("https://example.org/picked"), shownCodes(activity))
        // The scan image kept at the output path (in the cache of the process's first Application) is
        // the picked one (400 px) cropped to the code.
        val kept = File(OutputPathHolder.outputPath.value).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // A width of at least 1 and below 400 shows that the kept image was cropped, not stored
        // whole.
        assertTrue(kept.width in 1 until 400)
    }

    @Test
    fun withoutAGalleryAppThePhotoPickerOpensPastTheGateOnOtherApps() {
        val activity = start()
        shadowOf(app).grantPermissions(StoragePermissionNames.uploadPermission())
        activity.binding.favoritesButton.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // With no handler for ACTION_PICK registered, the button starts the system photo picker
        // action instead.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.action)
        // The extra must be present and true; the default of false passed to getBooleanExtra would
        // fail the check.
        assertTrue(picker.getBooleanExtra(AdsState.EXTRA_ALLOW_START_ACTIVITY, false))
    }
}
