/*
 * Drives the result screen for stored codes of several types under Robolectric. The screen is
 * reached from the scanner, the history list, the created-code form and direct intents from
 * ResultIntentFactory. Most tests store a Barcode, open the screen and wait until the content
 * container holds two views. They then click views and read the clipboard, toasts, dialogs,
 * started intents, content resolver inserts and the stored row. Work runs off the main thread, so
 * waitFor alternates looper idling with real sleeps. Singletons the screen reads, such as the ad
 * fill, the camera image, the toast time and FileProvider's cache, are set or cleared in setUp and
 * tearDown.
 */
package app.result

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.barcode.action.launchResult
import app.history.BarcodeHistoryViewHolder
import app.scanner.ScanTestImages
import app.scanner3.OutputPathHolder
import app.scanner3.ScannerSettings
import barcode.Barcode
import barcode.BarcodeType
import barcode.style.BarcodeStylePreset
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView
import database.AppDatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import app.util.toast.ToastUtils
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.BarcodeRepository
import settings.AppPreferences
import standin.ads.StandInAdNetwork
import standin.camera.StandInCamera
import ui.result.ResultIntentFactory
import java.io.File
import java.time.Duration

/** The result screen of a stored code, opened as the scanner and the history open it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use wraps the database that setUp initialised for this test.
     */
    private val repository get() = BarcodeRepository(AppDatabaseHolder.database)
    /**
     * Assigned by open or directly by a test; tearDown only drives it down when it was set.
     */
    private lateinit var controller: ActivityController<ResultActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // The database is opened before any activity or repository reads it.
        AppDatabaseHolder.init(app)
        // No native ad fills the result's content, except in the test of the ad.
        StandInAdNetwork.fill = false
        // FileProvider keeps the paths of the first application of the process; each test has its own cache dir.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun tearDown() {
        StandInCamera.imageFile = null
        StandInAdNetwork.fill = null
        // Zeroing the last toast time means this test's toasts do not carry over into the next
        // test, which may assert a toast right after a click.
        ToastUtils.lastToastTime = 0L
        // The activity is destroyed before the database is closed.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AppDatabaseHolder.database.close()
    }

    /** Runs the main looper and lets the database threads work until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Polls up to 600 rounds of 50 ms looper time, which is 30 seconds, with a 25 ms real
        // sleep in each round. A done that throws counts as not yet met.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    private fun store(barcode: Barcode): Long = runBlocking { repository.insert(barcode) }

    /**
     * Null once the row has been deleted, which the delete test waits on.
     */
    private fun stored(id: Long): Barcode? = runBlocking { repository.getBarcodesByIds(listOf(id)).singleOrNull() }

    /**
     * Two children in the content container mark the code's views as built. The ad test instead
     * waits for three, and the favourite test reads index 1.
     */
    private fun open(intent: Intent) {
        controller = Robolectric.buildActivity(ResultActivity::class.java, intent).setup()
        waitFor { activity.binding.contentContainer.childCount == 2 }
    }

    /**
     * Stores the code, opens it with openLinkImmediately set, and returns the new row id.
     */
    private fun open(barcode: Barcode): Long = store(barcode).also {
        open(ResultIntentFactory.createIntent(app, it, BarcodeStylePreset.DEFAULT.style.id, openLinkImmediately = true))
    }

    /**
     * A URL-type code whose raw and shown value are both the given text.
     */
    private fun url(text: String) = Barcode(BarcodeType.URL, 256, text, text, 1000L, urlBarcode = barcode.UrlBarcode("", text))

    /**
     * The label text inside the ResultFieldView with the given id.
     */
    private fun fieldText(id: Int) = activity.requireViewById<ResultFieldView>(id).requireViewById<TextView>(R.id.label).text.toString()

    /**
     * Clicks, then runs the main looper so posted work such as dialogs and toasts has happened
     * before the assertions.
     */
    private fun click(id: Int) = activity.requireViewById<View>(id).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    /** The action button's inner button, which holds its click listener. */
    private fun clickAction() = (activity.binding.bResultAction.getChildAt(0)).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    /** Opens the code's menu sheet and picks the row at [position] (0 edit, 1 delete). */
    private fun chooseFromMenu(position: Int) {
        click(R.id.bcBackImageView)
        // The sheet is found by its fragment tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag("MenuBottomSheetDialog") as androidx.fragment.app.DialogFragment
        val list = sheet.requireDialog().requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.menuList)
        // Measured at 1000 px wide and at most 2000 px tall, then laid out, so the menu rows exist
        // as children to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        list.getChildAt(position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The first clip item as text, or null when there is no primary clip.
     */
    private fun clipboard() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun scannedCodeOpensWithItsContentTypeAndAction() {
        // The camera image is a QR code of the URL, written to a temporary PNG.
        StandInCamera.imageFile = ScanTestImages.write(ScanTestImages.qr("https://example.org/one"), File.createTempFile("qrcode", ".png"))
        // From the app's start: the launcher's scan button opens the scanner, which opens the result.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        // The camera is granted before the scan press, so the button opens the scanner at once.
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        main.binding.menuButton.performClick()
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitFor { shadowOf(scanner.get()).peekNextStartedActivity() != null }
        open(shadowOf(scanner.get()).nextStartedActivity)
        // The scanner is destroyed once its started intent has been replayed into the result.
        scanner.pause().stop().destroy()

        // The type label, the field and the action text all follow from the URL type.
        assertEquals("Website", activity.binding.tvResultType.text.toString())
        assertEquals("https://example.org/one", fieldText(R.id.urlField))
        assertEquals("Open link", activity.binding.bResultAction.text.toString())
    }

    @Test
    fun historyRowOnTheMainScreenOpensItsResult() {
        store(Barcode(BarcodeType.TEXT, 256, "from history", "from history", System.currentTimeMillis()))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        lateinit var row: View
        waitFor {
            val list = main.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
            // The list is measured and laid out on each poll, so row views and their holders exist
            // once the data arrives.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            // The code's row, beside the native ad row once the ad has loaded.
            val holder = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { list.findViewHolderForAdapterPosition(it) as? BarcodeHistoryViewHolder }
            holder?.let { row = it.itemView }
            holder != null
        }
        row.performClick()
        // The row starts the result; its intent is replayed into a real result activity.
        open(shadowOf(main).nextStartedActivity)
        assertEquals("from history", fieldText(R.id.textField))
    }

    @Test
    fun nativeAdFromTheViewModelShowsInTheResult() {
        // This is the only test that lets the ad network fill.
        StandInAdNetwork.fill = true
        // Runs androidx.startup's InitializationProvider, as the start of the app's process would.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        // The main screen starts the native ads; the result screen's view model asks for its ad.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup()
        val id = store(url("https://example.org/ad"))
        controller = Robolectric.buildActivity(ResultActivity::class.java, ResultIntentFactory.createIntent(app, id, BarcodeStylePreset.DEFAULT.style.id)).setup()
        // The ad stays in the content, after the code's picture, when the code's views are built.
        waitFor { activity.binding.contentContainer.childCount == 3 }
        // Index 0 is the code's picture, and index 1 is a frame whose first child is the
        // NativeAdView.
        assertTrue(activity.barcodeLayout === activity.binding.contentContainer.getChildAt(0))
        val frame = activity.binding.contentContainer.getChildAt(1) as ViewGroup
        assertTrue(frame.getChildAt(0) is com.google.android.gms.ads.nativead.NativeAdView)
    }

    @Test
    fun systemBarsPadTheAppBarAndLiftTheAdSlot() {
        // System bars of 24 px at the top and 48 px at the bottom.
        val bars = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        ViewCompat.dispatchApplyWindowInsets(main.binding.root, bars)
        // The ads screens put the bottom bar's height under their ad slot, not under the content.
        assertEquals(48, (main.binding.adsContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        assertEquals(0, main.binding.screenContent.paddingBottom)
        // The result screen is opened and given the same insets.
        open(url("https://example.org/insets"))
        ViewCompat.dispatchApplyWindowInsets(activity.binding.root, bars)
        // The top inset pads the app bar. The bottom inset becomes the ad slot's margin, and the
        // root gets no bottom padding.
        assertEquals(24, activity.binding.appBar.paddingTop)
        assertEquals(48, (activity.binding.adsContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        assertEquals(0, activity.binding.root.paddingBottom)
    }

    @Test
    fun eachTypeGetsItsViewAndAction() {
        // A phone code gives the Phone label, the number field and the Call action.
        open(Barcode(BarcodeType.PHONE, 256, "tel:+15550100", "+15550100", 1000L, phoneBarcode = barcode.PhoneBarcode("+15550100", 0)))
        assertEquals("Phone", activity.binding.tvResultType.text.toString())
        assertEquals("+15550100", fieldText(R.id.phoneField))
        assertEquals("Call", activity.binding.bResultAction.text.toString())
        // The first screen is destroyed before the second open replaces the controller.
        controller.pause().stop().destroy()

        open(Barcode(BarcodeType.TEXT, 256, "just words", "just words", 1000L))
        // A text code gives the text field and a web search action.
        assertEquals("just words", fieldText(R.id.textField))
        assertEquals("Search the web", activity.binding.bResultAction.text.toString())
    }

    @Test
    fun copyPutsTheContentOnTheClipboard() {
        open(url("https://example.org/copy"))
        // Copy puts the URL on the clipboard and shows the copied toast.
        click(R.id.copy_button)
        assertEquals("https://example.org/copy", clipboard())
        assertEquals(app.getString(R.string.copied), ShadowToast.getTextOfLatestToast())
        // A second copy right after shows no second toast.
        click(R.id.copy_button)
        // The second copy comes within the toast throttle, so the count stays at one.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun shareHandsTheTextToTheShareSheet() {
        open(url("https://example.org/share"))
        // The share button opens a dialog with two choices; R.id.second shares as text, R.id.first
        // as an image.
        click(R.id.share_button)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.second).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The text is wrapped in a chooser, and the send intent is its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        // The text starts with the URL and a newline; what follows is not checked.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://example.org/share\n"))
    }

    @Test
    fun shareAsImageSendsTheDrawnCodeAsAFile() {
        open(url("https://example.org/image"))
        // Sharing as an image needs the drawn bitmap, so the test waits for it first.
        waitFor { activity.viewModel.generatedBitmap.value != null }
        click(R.id.share_button)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.first).performClick()
        // The image is written off the main thread before the chooser starts.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("image/jpeg", sent.type)
        val stream = sent.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        // The file goes out through the app's FileProvider authority and is written as
        // sharing.jpeg in the cache dir.
        assertEquals("com.zenrolio.barcodeplus.fileprovider", stream.authority)
        assertTrue(File(activity.cacheDir, "sharing.jpeg").length() > 0)
    }

    @Test
    fun saveWritesTheDrawnCodeToThePictures() {
        open(url("https://example.org/save"))
        waitFor { activity.viewModel.generatedBitmap.value != null }
        click(R.id.save_button)
        // Saving inserts into MediaStore asynchronously, so the test waits for the resolver's
        // insert.
        waitFor { shadowOf(app.contentResolver).insertStatements.isNotEmpty() }
        val values = shadowOf(app.contentResolver).insertStatements.single().contentValues
        // The name is the code's title with the characters a file name cannot hold replaced.
        assertEquals("https___example.org_save.png", values.getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME))
        // The saved picture is a PNG, unlike the JPEG used for sharing.
        assertEquals("image/png", values.getAsString(android.provider.MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun scanPhotoFadesOutOverTheDrawnCode() {
        open(url("https://example.org/fade"))
        // The scan's photo (opaque as laid out) fades out once the code is drawn.
        waitFor { activity.viewModel.generatedBitmap.value != null && activity.barcodeLayout!!.photoBarcodeView.alpha == 0f }
    }

    @Test
    fun codeThatCannotBeDrawnShowsTheBrokenSign() {
        // A code the screen cannot draw from this content: no bitmap, and the broken sign is shown
        // instead.
        open(Barcode(BarcodeType.TEXT, 32, "not-digits", "not-digits", 1000L))
        waitFor { activity.barcodeLayout!!.brokenBarcodeView.drawable != null }
        assertNull(activity.viewModel.generatedBitmap.value)
        // The photo still fades out when nothing could be drawn.
        waitFor { activity.barcodeLayout!!.photoBarcodeView.alpha == 0f }
    }

    @Test
    fun actionOpensTheLinkAfterTheOneTimeHint() {
        // An uppercase scheme with a mixed-case path shows what is changed and what is kept.
        open(url("HTTPS://example.org/Open"))
        clickAction()
        // The first time a hint comes first; its positive button runs the action.
        val hint = ShadowDialog.getLatestDialog()
        // Nothing starts before the hint is answered.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        hint.requireViewById<View>(R.id.history_item_dialog_pos_button).performClick()
        // It also turns on opening links on arrival.
        assertTrue(ScannerSettings.instance.openLinksEnabled)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The scheme is lowercased, the rest stays as scanned.
        assertEquals("https://example.org/Open", view.dataString)
        // The hint flag is now set, so the second press opens the link with no dialog.
        assertTrue(AppPreferences.hasShownLongPressHint)
        clickAction()
        assertEquals("https://example.org/Open", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun cancellingTheHintStillOpensTheLinkButNotOnArrival() {
        open(url("https://example.org/cancel"))
        clickAction()
        // The negative button still opens the link but leaves opening on arrival off.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.history_item_dialog_neg_button).performClick()
        assertEquals("https://example.org/cancel", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(ScannerSettings.instance.openLinksEnabled)
    }

    @Test
    fun wifiCodeOffersJoiningItsNetwork() {
        // A Wi-Fi code of a named network with a key; the name shows in the name field.
        open(Barcode(BarcodeType.WIFI, 256, "WIFI:S:HomeNet;T:WPA;P:s3cret-pass;;", "HomeNet", 1000L, wifiBarcode = barcode.WifiBarcode("s3cret-pass", "HomeNet", 2)))
        assertEquals("HomeNet", fieldText(R.id.name))
        assertEquals("Connect to network", activity.binding.bResultAction.text.toString())
        (app.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager).isWifiEnabled = true
        clickAction()
        // From Android 11 the network goes to the system's add-networks screen as a suggestion.
        val add = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(android.provider.Settings.ACTION_WIFI_ADD_NETWORKS, add.action)
        val suggestion = add.getParcelableArrayListExtra(android.provider.Settings.EXTRA_WIFI_NETWORK_LIST, android.net.wifi.WifiNetworkSuggestion::class.java)!!.single()
        assertEquals("HomeNet", suggestion.ssid)
    }

    @Test
    fun wifiCodeWhoseKeyTheSystemCannotTakeSaysJoiningFailed() {
        // A non-ASCII name and key; the screen shows the failure toast and starts nothing.
        open(Barcode(BarcodeType.WIFI, 256, "WIFI:S:Café;T:WPA;P:pässword;;", "Café", 1000L, wifiBarcode = barcode.WifiBarcode("pässword", "Café", 2)))
        clickAction()
        assertEquals("Could not join this network", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun scanPhotoShowsAndTheDrawnCodeFollows() {
        // The scanner keeps the scan's photo at the app's output path; the result shows it, then the drawn code.
        val photo = File(OutputPathHolder.outputPath.value).apply { parentFile!!.mkdirs() }
        // An 8×8 JPEG is enough for the screen to load.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        // The file is deleted in finally, so later tests do not find a photo at the shared path.
        try {
            open(url("https://example.com/photo"))
            // The view model first takes up the photo's path, then the drawn bitmap arrives.
            waitFor { activity.viewModel.imagePath.value == photo.path }
            waitFor { activity.viewModel.generatedBitmap.value != null }
        } finally {
            photo.delete()
        }
    }

    @Test
    fun favouriteToggles() {
        val id = open(url("https://example.org/fav"))
        // The fields view is kept so the test can check by identity that it survives the change.
        val shown = activity.binding.contentContainer.getChildAt(1)
        click(R.id.favoriteButton)
        // The toggle writes to the database asynchronously, so the stored flag is polled.
        waitFor { stored(id)!!.isFavorite }
        assertEquals(app.getString(R.string.result_favorite_added), ShadowToast.getTextOfLatestToast())
        waitFor { activity.binding.favoriteButton.isSelected }
        // Only the button follows the change; the code's views are not built again.
        assertTrue(shown === activity.binding.contentContainer.getChildAt(1))
        click(R.id.favoriteButton)
        // A second press removes the favourite and shows the removed toast.
        waitFor { !stored(id)!!.isFavorite }
        assertEquals(app.getString(R.string.result_favorite_removed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteAsksThenRemovesTheCodeAndCloses() {
        val id = open(url("https://example.org/delete"))
        // Row 1 of the menu is delete, which asks first.
        chooseFromMenu(1)
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.smpl_delete_barcode_prompt), prompt.requireViewById<TextView>(R.id.history_item_dialog_message).text.toString())
        // Cancel keeps the code.
        prompt.requireViewById<View>(R.id.history_item_dialog_neg_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling leaves the row in place.
        assertEquals(id, stored(id)?.id)
        chooseFromMenu(1)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.history_item_dialog_pos_button).performClick()
        // Confirming deletes the row and finishes the screen; both are polled together.
        waitFor { stored(id) == null && activity.isFinishing }
    }

    @Test
    fun editOpensTheCodeInTheEditor() {
        val id = open(url("https://example.org/edit"))
        chooseFromMenu(0)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val edit = shadowOf(activity).nextStartedActivity
        // Edit opens the create screen with the stored code under EDIT_FRAGMENT_KEY.
        assertEquals("com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity", edit.component!!.className)
        assertEquals(id, edit.getParcelableExtra("EDIT_FRAGMENT_KEY", Barcode::class.java)!!.id)
    }

    @Test
    fun settingsCopyAndOpenOnArrival() {
        // Both settings are written through their property delegates, each given its own entry
        // from settingProperties.
        ScannerSettings.copyToClipboardEnabled.setValue(ScannerSettings.instance, ScannerSettings.settingProperties[4], true)
        ScannerSettings.openLinksEnabled.setValue(ScannerSettings.instance, ScannerSettings.settingProperties[5], true)
        open(url("https://example.org/auto"))
        assertEquals("https://example.org/auto", clipboard())
        // Copying and opening both happen on arrival, before any click.
        assertEquals("https://example.org/auto", shadowOf(activity).nextStartedActivity.dataString)
        controller.pause().stop().destroy()
        // A text code is copied too, but has no automatic action.
        open(Barcode(BarcodeType.TEXT, 256, "note", "note", 1000L))
        assertEquals("note", clipboard())
        // A text code is copied but starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun createdCodeOpensItsResultAndAnEditedOneReturns() {
        val form = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // For a new code, launchResult stores it, starts its result and finishes the form.
        runBlocking { launchResult(Barcode(BarcodeType.PRODUCT, 32, "4006381333931", "4006381333931", 1000L), form) }
        val result = shadowOf(form).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        val saved = stored(result.getLongExtra("BARCODE_RESULT", 0L))!!
        // A code stored this way is marked custom.
        assertTrue(saved.isCustom)
        assertTrue(form.isFinishing)
        // A code that is already stored keeps its id: the form just reports success.
        val editor = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // A code that keeps its id and has a new raw value updates the row; the form returns
        // RESULT_OK and starts nothing.
        runBlocking { launchResult(saved.copy(rawValue = "9780201379624"), editor) }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertNull(shadowOf(editor).nextStartedActivity)
        assertEquals("9780201379624", stored(saved.id)!!.rawValue)
    }

    @Test
    fun backReturnsToTheMainScreenWhenOpenedFromTheCreatedList() {
        val id = store(url("https://example.org/back"))
        // With addFocusHighlight set, Back starts the main screen with clear-top and single-top,
        // so the existing main screen comes forward.
        open(ResultIntentFactory.createIntent(app, id, BarcodeStylePreset.DEFAULT.style.id, addFocusHighlight = true))
        activity.onBackPressedDispatcher.onBackPressed()
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainScreenActivity::class.java.name, main.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, main.flags)
        controller.pause().stop().destroy()
        // Otherwise Back just leaves the screen.
        open(ResultIntentFactory.createIntent(app, id, BarcodeStylePreset.DEFAULT.style.id))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun unknownCodeIdShowsNothing() {
        // No row has id 999.
        controller = Robolectric.buildActivity(ResultActivity::class.java, ResultIntentFactory.createIntent(app, 999L, BarcodeStylePreset.DEFAULT.style.id)).setup()
        // A fixed 20 rounds rather than waitFor, since the content must stay empty and there is
        // nothing to wait for.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        assertEquals(0, activity.binding.contentContainer.childCount)
        // The screen stays open with empty content.
        assertFalse(activity.isFinishing)
    }
}
