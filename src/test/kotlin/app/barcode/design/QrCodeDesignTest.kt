/*
 * Drives the QR design screen under Robolectric the way a user would: each test starts the design
 * activity with a code in its intent, then works the colour rows, the shape and logo tiles and the
 * save button. It checks the style kept in the fragment's saved state, the preview drawable, the
 * activities started and the dialogs shown. Clicks reach the view model, dialogs and animations
 * only on later turns of the main looper, so nearly every action is followed by `idle` or
 * `idleUntil`. The companion's `code` is the barcode each test opens with. `close` resets it,
 * along with the forced-pro flag, and closes the database that `open` initialised.
 */
package app.barcode.design

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.Event
import app.logging.EventLogger
import app.scanner3.ScannerSettings
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import androidx.test.core.app.ApplicationProvider
import app.barcode.convert.ActivityResultHelper
import app.barcode.design2.Add
import app.barcode.design2.CodeColorsDesignView
import app.barcode.design2.ColorPreviewView
import app.barcode.design2.IconItem
import app.barcode.design2.ShapeItem
import app.barcode.design2.ShapeItem2
import app.barcode.render.BarcodeBitmapRenderer
import app.ui.mode.ColorPickerDialog
import barcode.Barcode
import barcode.BarcodeType
import barcode.style.BarcodeStyle
import barcode.style.BodyShape
import barcode.style.Image
import barcode.style.LinearGradient
import barcode.style.PositionMarkerShape
import barcode.style.Resource
import barcode.style.Solid
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.design.QrCodeDesignActivity
import database.AppDatabaseHolder
import debug.DebugFlags
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import repository.BarcodeRepository
import repository.BarcodeStyleRepository

/** The design jobs, on the design screen with a QR code from the create or scan flow. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class QrCodeDesignTest {
    /**
     * Built and set up in open() before every test, so each test gets a fresh activity.
     */
    private lateinit var controller: ActivityController<QrCodeDesignActivity>
    /**
     * The fragment is looked up on every access rather than kept, so it always matches what the
     * container currently holds; the cast fails if the container holds another fragment.
     */
    private val fragment get() = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as QrCodeDesignFragment
    /**
     * Reads the style the screen keeps in its saved-state handle, which is what it would restore.
     * The `!!` makes a test fail at once if the screen has not stored a style under this key yet.
     */
    private val style get() = fragment.viewModel.savedStateHelper.savedStateHandle.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE")!!

    @Before
    fun open() {
        // Initialised before the activity is built, and closed again in close(), once per test.
        AppDatabaseHolder.init(ApplicationProvider.getApplicationContext())
        // The design screen as the create and result screens open it, with the code in its intent.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // setup() takes the activity through create, start and resume. The intent carries whatever
        // the companion's `code` holds when this runs.
        controller = Robolectric.buildActivity(QrCodeDesignActivity::class.java,
            Intent(app, QrCodeDesignActivity::class.java).putExtra("EXTRA_BARCODE", code)).setup()
        // Lets the screen's first load and preview drawing finish before a test starts clicking.
        idle()
    }

    @After
    fun close() {
        // Tests may turn these on or swap the code, so both are put back here for the next test.
        DebugFlags.isProForced = false
        code = QR
        AppDatabaseHolder.database.close()
    }

    /**
     * Each of the 20 rounds runs every queued main-looper task, then sleeps 10 ms so work on other
     * threads can post its result back. That adds up to at least 200 ms of real time per call.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** Runs frames (the save button's spring) until [done], for at most a few seconds. */
    private fun idleUntil(done: () -> Boolean) = repeat(200) {
        // Each round moves the looper clock one 16 ms frame ahead, but only while `done` is false.
        // The 200 rounds cap this at about 3.2 s of frame time. It never throws, so the caller's
        // own assert reports a timeout.
        if (!done()) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
    }

    /**
     * A depth-first walk that includes the root itself and returns matches in tree order.
     * Non-group views without a match give an empty list.
     */
    private fun <T : View> views(type: Class<T>, root: View = fragment.requireView()): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(type, g.getChildAt(it)) } } ?: emptyList()

    /**
     * Tests compare this drawable by identity, so a redraw only counts if the screen sets a new
     * drawable object.
     */
    private fun preview() = fragment.binding.previewImage.drawable

    /**
     * Finds the first design tile whose tag matches. The tag holds the tile's item (shape, icon,
     * add), and `first` throws if nothing matches.
     */
    private fun tile(match: (Any?) -> Boolean) = views(ColorPreviewView::class.java).first { match(it.tag) }

    /** Taps a colour row, and in the picker takes [type] (a gradient button) and the colours typed. */
    /** Whether the last picker showed its unlock group when its choice was applied. */
    private var unlockShown = false

    /**
     * `row` is the id of a row inside the single colour view. The picker is found by its
     * request-key tag, so it must have opened as a child of the fragment during the idle after the
     * click.
     */
    private fun pickColor(row: Int, first: String, second: String? = null, type: Int? = null) {
        views(CodeColorsDesignView::class.java).single().findViewById<View>(row)!!.performClick()
        idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag(ColorPickerDialog.REQUEST_KEY) as ColorPickerDialog
        // Without `type` the picker stays on whatever fill type it opened with.
        type?.let { dialog.binding.typePicker.findViewById<View>(it)!!.performClick() }
        idle()
        // A solid fill's one colour is the end colour; a gradient takes the start, then the end.
        if (second == null) dialog.binding.secondInput.setText(first)
        else { dialog.binding.firstInput.setText(first); dialog.binding.secondInput.setText(second) }
        idle()
        // Read before confirming, because confirming closes the picker.
        unlockShown = dialog.binding.firstGroup.visibility == View.VISIBLE
        // The confirm view is a container, so the first real Button inside it receives the click.
        views(android.widget.Button::class.java, dialog.binding.button).first().performClick()
        idle()
    }

    @Test
    fun foregroundAndBackgroundColoursRedrawThePreview() {
        // Kept to show, by identity, that the colour change replaced the preview.
        val before = preview()
        pickColor(R.id.colorPartTwo, "#1E88E5")
        // "#1E88E5" is stored as the opaque ARGB value 0xFF1E88E5, which toInt() turns into a
        // negative Int.
        assertEquals(Solid(0xFF1E88E5.toInt()), style.darkPixelsColorStyle)
        assertNotSame(before, preview())
        // The other row sets the background, leaving the foreground from the first pick unchanged.
        pickColor(R.id.colorPartOne, "#FFF9C4")
        assertEquals(Solid(0xFFFFF9C4.toInt()), style.backgroundColorStyle)
    }

    @Test
    fun gradientTypeAndPositionsNeedPremium() {
        // Start black, end blue, with the linear gradient button pressed.
        pickColor(R.id.colorPartTwo, "#000000", "#1E88E5", R.id.btn_type_linear)
        // Without premium the style keeps its earlier solid black, but the picker shows its unlock
        // group.
        assertEquals("a gradient is dropped without premium", Solid(Color.BLACK), style.darkPixelsColorStyle)
        assertTrue("the picker offered the unlock", unlockShown)
        // Premium is granted by setting the view model's state directly; no purchase flow runs.
        fragment.viewModel.isProState.value = true
        pickColor(R.id.colorPartTwo, "#000000", "#1E88E5", R.id.btn_type_linear)
        assertFalse(unlockShown)
        // With premium the same input is kept as a linear gradient from black to blue, with a
        // third argument of 0.
        assertEquals(LinearGradient(Color.BLACK, 0xFF1E88E5.toInt(), 0), style.darkPixelsColorStyle)
    }

    @Test
    fun dotAndEyeShapesArePremiumOtherwiseThePaywallOpens() {
        // Without premium, tapping the circle dot tile leaves the body shape at SQUARE and starts
        // the subscription screen.
        tile { it is ShapeItem && it.shape == BodyShape.CIRCLE }.performClick()
        idle()
        assertEquals(BodyShape.SQUARE, style.bodyShape)
        assertTrue(shadowOf(controller.get()).nextStartedActivity.component!!.className.endsWith("SubscriptionActivity"))
        // With premium the same tap is applied and redraws the preview. The eye-shape tiles
        // (ShapeItem2) are applied in the same way.
        fragment.viewModel.isProState.value = true
        val before = preview()
        tile { it is ShapeItem && it.shape == BodyShape.CIRCLE }.performClick()
        idle()
        assertEquals(BodyShape.CIRCLE, style.bodyShape)
        assertNotSame(before, preview())
        tile { it is ShapeItem2 && it.shape == PositionMarkerShape.ROUNDED }.performClick()
        idle()
        assertEquals(PositionMarkerShape.ROUNDED, style.positionMarkerShape)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun logoFromAnImageIsAddedAndRemoved() {
        // Draws the preview's QR drawable at 400 × 400 and lists its pixels row by row: index i is
        // x = i % 400, y = i / 400.
        fun previewPixels() = (preview() as qrcode.vector.QrCodeDrawable).apply { setBounds(0, 0, 400, 400) }.bitmap!!
            .let { drawn -> (0 until 400 * 400).map { drawn.getPixel(it % 400, it / 400) } }
        // Exact black pixels before any logo, used as the baseline for how many dots the logo may
        // cover.
        val dotsWithoutLogo = previewPixels().count { it == Color.BLACK }
        // The add tile asks for an image with ACTION_GET_CONTENT. The request is read back so a
        // result can be sent to it.
        tile { it is Add }.performClick()
        idle()
        val request = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val image = java.io.File.createTempFile("logo", ".png").apply { deleteOnExit() }
        // A 40 × 40 solid red PNG, so the logo's pixels are easy to find in the preview.
        image.outputStream().use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(image)
        // Answers the request with the file's URI, as a picker would.
        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
        assertEquals(Image(uri), style.logo)
        // The preview keeps the code's dots around the logo, as the saved code does.
        val pixels = previewPixels()
        assertTrue(Color.RED in pixels)
        // At least two thirds of the black pixels must remain. With 3000 before, more than 2000
        // must still be black, so the logo may not clear the code under it.
        assertTrue("${pixels.count { it == Color.BLACK }} of $dotsWithoutLogo dots", pixels.count { it == Color.BLACK } > dotsWithoutLogo * 2 / 3)
        // Choosing a built-in icon tile replaces the image logo with a resource logo.
        tile { it is IconItem }.performClick()
        idle()
        assertTrue(style.logo is Resource)
    }

    @Test
    fun logoSurveyAnswerIsKeptAndThanked() {
        // While adding a logo is not offered, the add-logo tile asks the logo survey.
        ScannerSettings.addLogoOptionEnabled = false
        // The finally block turns the logo option back on even when an assert fails.
        try {
            tile { it is Add }.performClick()
            idle()
            val started = shadowOf(controller.get()).nextStartedActivityForResult
            // The survey is its own activity, so it is built from the started intent and driven
            // separately.
            val dialog = Robolectric.buildActivity(InteractionDialog::class.java, started.intent).setup().get()
            assertEquals("Your own logo", dialog.findViewById<TextView>(R.id.purchases_title)!!.text.toString())
            val yes = dialog.findViewById<RedistButton>(R.id.purchases_positive_button)!!
            (0 until yes.childCount).map(yes::getChildAt).first { it is android.widget.Button }.performClick()
            // Two seconds of looper time lets the click's work, the logging and the thank-you
            // dialog run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            assertTrue(EventLogger.recentEvents.any { it.first == Event("CustomLogoSurveyYesClick") })
            // Reads the stored survey flag through its property delegate, using the instance and
            // its property descriptor.
            assertTrue(ScannerSettings.qrCodeDesignLogoSurveyAnswered.getValue(ScannerSettings.instance, ScannerSettings.settingProperties[14]))
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertEquals("Thank you, your feedback was sent.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.history_item_dialog_message)!!.text.toString())
        } finally {
            ScannerSettings.addLogoOptionEnabled = true
        }
    }

    @Test
    fun unreadableColourHidesSaveAndWarns() {
        // A near-white foreground is rejected as unreadable: a warning dialog opens and the save
        // button hides.
        pickColor(R.id.colorPartTwo, "#FAFAFA")
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The save button hides and shows through an animation, so frames are run until it reaches
        // the end state.
        idleUntil { fragment.binding.saveButton.visibility == View.INVISIBLE }
        assertEquals(View.INVISIBLE, fragment.binding.saveButton.visibility)
        // A black foreground makes the code readable again, and the button comes back.
        pickColor(R.id.colorPartTwo, "#000000")
        idleUntil { fragment.binding.saveButton.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.binding.saveButton.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun savingStoresTheStyleWithTheCodeAndOpensTheStyledResult() {
        pickColor(R.id.colorPartTwo, "#1E88E5")
        fragment.binding.saveButton.performClick()
        var opened: Intent? = null
        // Up to 100 idle rounds, about 2 s or more of real time, for the database writes to finish
        // before the next screen starts.
        repeat(100) { if (opened == null) { idle(); opened = shadowOf(controller.get()).nextStartedActivity } }
        // The new screen gets the saved barcode's id and its style id; 0 is returned only if an
        // extra is missing.
        val barcodeId = opened!!.getLongExtra("BARCODE_RESULT", 0)
        val saved = runBlocking { BarcodeRepository(AppDatabaseHolder.database).getBarcodesByIds(listOf(barcodeId)).single() }
        // The stored barcode points at the style whose id was passed to the result screen.
        assertEquals(opened!!.getLongExtra("BARCODE_STYLE_RESULT", 0), saved.styleId)
        val stored = runBlocking { BarcodeStyleRepository(AppDatabaseHolder.database).getStyle(saved.styleId) }
        assertEquals(Solid(0xFF1E88E5.toInt()), stored.darkPixelsColorStyle)
        // The result draws the code with its stored style: the top-left finder is in the new colour.
        val image = runBlocking { BarcodeBitmapRenderer(ActivityResultHelper(controller.get())).render(saved, stored) }!!
        // The renderer draws 1440 px with a 10% margin (144 px) on each side. The 1152 px left
        // over hold the 21 modules of this small QR code, so one cell is 1152 / 21 ≈ 54.9,
        // truncated to 54.
        val cell = (1440 * 0.8f / 21).toInt()
        // The point (171, 171) is the centre of the first module of the top-left finder, which is
        // always dark, so it must carry the new foreground colour.
        assertEquals(0xFF1E88E5.toInt(), image.getPixel(144 + cell / 2, 144 + cell / 2))
        // Saving closes the design screen.
        assertTrue(controller.get().isFinishing)
    }

    companion object {
        /**
         * The code every test starts from, restored by close().
         */
        val QR = Barcode(BarcodeType.TEXT, 256, "hello", "hello", 1L)
        var code: Barcode = QR
    }
}
