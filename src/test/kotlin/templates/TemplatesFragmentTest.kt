/*
 * Drives the note-creation flow under Robolectric, starting from the app's launch intent. The main
 * screen's button starts CreateCodeActivity, the text category and the confirm button lead to
 * TemplatesFragment, and a tapped template starts QrCodeDesignActivity with the code and a style
 * uri. The helpers run in order, openCreateScreen then createNote then listOf, because each one
 * finds views that the previous step produced. Clicks only queue work on the main looper, so each
 * step calls idle() before checking the outcome, and lists filled from a background dispatcher
 * also need the polling in listOf.
 */
package templates

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.scanner3.ColorResolver
import barcode.Barcode
import barcode.style.BarcodeStylePreset
import barcode.style.BodyShape
import barcode.style.Solid
import barcode.style.toBarcodeStyle
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import com.zenrolio.barcodeplus.ui.view.InputFieldView
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import database.AppDatabaseHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import app.barcode.design.QrCodeDesignFragment
import com.zenrolio.barcodeplus.ui.screen.design.QrCodeDesignActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.BarcodeStyleRepository
import com.squareup.picasso.Request
import android.graphics.Color
import org.junit.Assert.assertFalse
import org.robolectric.annotation.GraphicsMode

/** The create jobs from the app's start, through the templates to the design screen. */
@RunWith(RobolectricTestRunner::class)
class TemplatesFragmentTest {

    /**
     * The application context, used for the launch intent and for the thumbnail provider in the
     * last test.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs every task already due on the main looper; without it the fragment transactions and
     * activity starts caused by a click would not be visible to the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Main screen -> its create button -> the create screen. */
    private fun openCreateScreen(): CreateCodeActivity {
        // The !! fails the test at once if the package declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        // crossPromotionButton is the button this flow expects to start the create screen, which
        // the next assertion checks.
        main.binding.crossPromotionButton.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so a later read will not
        // see it again.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CreateCodeActivity::class.java.name, intent.component!!.className)
        // The create screen is built from the very intent the main screen sent, so any extras it
        // carried reach it as they would in the app.
        return Robolectric.buildActivity(CreateCodeActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Text category -> note form -> confirm: the templates screen with the code. */
    private fun createNote(activity: CreateCodeActivity, text: String): TemplatesFragment {
        val categories = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        // Without a size the recycler binds no rows and findViewHolderForAdapterPosition returns
        // null.
        categories.layout(0, 0, 1080, 1920)
        // The text row opens the second group, after the popular types, the ad slot (a placeholder
        // once the main screen has started the ads) and the group's header.
        val textRow = (categories.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.take(4).sumOf { it.itemCount }
        // If the first four adapters held 1, 4, 1 and 1 rows, textRow would be 7, the first row of
        // the fifth adapter; the !! fails if that row lies beyond the 1920 px laid out.
        categories.findViewHolderForAdapterPosition(textRow)!!.itemView.performClick()
        idle()
        // The note form is on screen only after the idle above.
        activity.requireViewById<InputFieldView>(R.id.inputField).setText(text)
        // The confirm button is a ViewGroup whose first child holds the click listener, so the
        // click goes to that child.
        activity.requireViewById<ViewGroup>(R.id.confirmButton).getChildAt(0).performClick()
        idle()
        // The cast throws if the container shows any other fragment, which turns a wrong screen
        // into an immediate failure.
        return activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TemplatesFragment
    }

    /** The list once the view model's flow (on a background dispatcher) has filled it. */
    private fun listOf(activity: CreateCodeActivity, id: Int): RecyclerView {
        val list = activity.requireViewById<RecyclerView>(id)
        // Up to 500 rounds, each idling the main looper and then sleeping 5 ms, give the
        // background work about 2.5 s of sleep in all; idling alone would not wait for a thread
        // that has not yet posted its result.
        repeat(500) {
            idle()
            if ((list.adapter?.itemCount ?: 0) > 0) {
                // The list is measured and laid out once items exist, so view holders for the
                // first rows can be found.
                list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
                return list
            }
            Thread.sleep(5)
        }
        // Reached only when the adapter still has no items after every round.
        throw AssertionError("list $id stayed empty")
    }

    /**
     * Reads the style uri from the next started intent, or gives null when nothing was started;
     * like nextStartedActivity it consumes that intent, so each started activity can be read only
     * once.
     */
    private fun openedStyleUri(activity: CreateCodeActivity): Uri? =
        shadowOf(activity).nextStartedActivity?.getParcelableExtra("EXTRA_BARCODE_STYLE_URI", Uri::class.java)

    @Test
    fun aNoteMadeFromTheMainScreenOpensTheDesignWithThePickedTemplate() {
        val activity = openCreateScreen()
        val templates = createNote(activity, "hello templates")
        // The fragment holds the barcode built from the typed text.
        assertEquals("hello templates", templates.barcode!!.rawValue)

        val list = listOf(activity, R.id.templateList)
        // The template list is expected to hold 24 designs for this code.
        assertEquals(24, list.adapter!!.itemCount)
        // A cell starts transparent and shows once its thumbnail is set.
        val cell = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Each round advances the looper clock by one 16 ms frame so the fade-in can progress, and
        // sleeps 5 ms for the thumbnail work off the main thread; once alpha reaches 1 the
        // remaining rounds do nothing.
        repeat(1000) { if (cell.alpha < 1f) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); Thread.sleep(5) } }
        // A set background and full alpha show that the thumbnail arrived and the fade finished.
        assertTrue(cell.background != null && cell.alpha == 1f)
        // A Pro design opens the paywall for an unpaid user.
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idle()
        // Reading the paywall intent here also removes it, so the design intent below becomes the
        // next one in the queue.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The fourth design is free.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        // peekNextStartedActivity leaves the intent queued, so openedStyleUri below still reads
        // this same intent.
        val started = shadowOf(activity).peekNextStartedActivity()
        assertEquals("com.zenrolio.barcodeplus.ui.screen.design.QrCodeDesignActivity", started.component!!.className)
        assertEquals("hello templates", started.getParcelableExtra("EXTRA_BARCODE", Barcode::class.java)!!.rawValue)
        // The style travels in the uri and reads back as the preset it was made from.
        val uri = openedStyleUri(activity)!!
        assertEquals("templates", uri.authority)
        // Position 3 is therefore expected to be the RED_MARKERS preset; the style is carried in
        // the uri's last path segment and toBarcodeStyle decodes it.
        assertEquals(BarcodeStylePreset.RED_MARKERS.style, uri.lastPathSegment!!.toBarcodeStyle())

        // The design screen takes the code and the style from those extras.
        val design = Robolectric.buildActivity(QrCodeDesignActivity::class.java, started).setup().get()
        val fragment = design.supportFragmentManager.findFragmentById(R.id.fragment_container) as QrCodeDesignFragment
        assertEquals("hello templates", fragment.barcode.rawValue)
        // The fragment keeps the uri itself, equal to the one that was sent.
        assertEquals(uri, fragment.barcodeStyleUri)
    }

    @Test
    fun theCloseButtonSaysItClosesAndLeavesWithNothingOpenedOrKept() {
        val activity = openCreateScreen()
        createNote(activity, "plain")
        val button = activity.requireViewById<RedistButton>(R.id.firstButton)
        assertEquals("Close without saving", button.text)
        // RedistButton's listener sits on its first child, hence the click on getChildAt(0).
        button.getChildAt(0).performClick()
        idle()
        assertTrue(activity.isFinishing)
        // Null means closing started no activity at all.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun storedStylesAreRecentTemplatesNewestFirstAndNeedPro() {
        // The database must be set up before the repository below uses it.
        AppDatabaseHolder.init(app)
        val base = BarcodeStylePreset.DEFAULT.style
        // runBlocking waits for both suspending inserts, so the rows exist before the screen
        // loads.
        runBlocking {
            val repository = BarcodeStyleRepository(AppDatabaseHolder.database)
            // Both rows pass id 0 and each differs from the default style in one field plus
            // timeCreated: 100 for the circle body and 200 for the blue dark pixels.
            repository.insert(base.copy(id = 0, bodyShape = BodyShape.CIRCLE, timeCreated = 100L))
            repository.insert(base.copy(id = 0, darkPixelsColorStyle = Solid(0xFF0000FF.toInt()), timeCreated = 200L))
        }
        val activity = openCreateScreen()
        val templates = createNote(activity, "recent")
        val recent = listOf(activity, R.id.recentTemplatesRecyclerView)
        // Only the two inserted styles show as recent.
        assertEquals(2, recent.adapter!!.itemCount)
        val items = (recent.adapter as TemplatesAdapter).items
        // The order is newest first, timeCreated 200 before 100. This listOf resolves to the
        // standard library function, since the class's own listOf takes an activity and an id.
        assertEquals(listOf(200L, 100L), items.map { it.uri.lastPathSegment!!.toBarcodeStyle().timeCreated })
        assertEquals(Solid(0xFF0000FF.toInt()), items[0].uri.lastPathSegment!!.toBarcodeStyle().darkPixelsColorStyle)
        // Recent items are not flagged Pro-only, yet the click below still needs the unlock.
        assertTrue(items.all { it.isRecent && !it.isProOnly })

        // Without Pro a recent template opens no design screen (the upgrade is asked instead).
        recent.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Null means the tap started no activity.
        assertNull(openedStyleUri(activity))

        // With Pro (unlock flag, read again as after a purchase) it opens the design with its style.
        try {
            // isUnlocked is global state that other tests read, so the finally block sets it back
            // even when an assertion fails.
            ColorResolver.isUnlocked = true
            // Runs the initializer again so the fragment reads the flag anew and rebuilds the
            // list.
            TemplatesInitializer(1, templates).invoke()
            idle()
            // Lays the list out again so view holders of the refreshed list exist.
            recent.measure(1080, 1920); recent.layout(0, 0, 1080, 1920)
            // Position 1 is the older style, timeCreated 100, whose body shape is CIRCLE.
            recent.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            idle()
            assertEquals(BodyShape.CIRCLE, openedStyleUri(activity)!!.lastPathSegment!!.toBarcodeStyle().bodyShape)
        } finally {
            ColorResolver.isUnlocked = false
        }
    }

    /**
     * Runs with native graphics so the bitmap holds real drawn pixels that getPixels can check.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTemplateUriIsDrawnAsItsStyledCodeAtTheAskedSize() {
        val blue = BarcodeStylePreset.DEFAULT.style.copy(darkPixelsColorStyle = Solid(Color.BLUE))
        // toTemplateItem turns the blue style into an item whose uri carries that style.
        val item = TemplatesViewModel(BarcodeStyleRepository(AppDatabaseHolder.database)).toTemplateItem(blue, isPro = false)
        val provider = TemplateThumbnailProvider(app)
        // The provider claims template uris and declines ordinary web links.
        assertTrue(provider.canHandleRequest(Request.Builder(item.uri).build()))
        assertFalse(provider.canHandleRequest(Request.Builder(Uri.parse("https://example.org/a.png")).build()))
        // load takes the Picasso request and network policy flags, here none; the !! fails if the
        // result carries no bitmap.
        val bitmap = provider.load(Request.Builder(item.uri).resize(200, 200).build(), 0).bitmap!!
        assertEquals(200, bitmap.width)
        // getPixels copies all 40,000 pixels row by row, with a stride of 200 matching the
        // bitmap's width.
        val pixels = IntArray(200 * 200).also { bitmap.getPixels(it, 0, 200, 0, 0, 200, 200) }
        assertTrue(pixels.any { it == Color.BLUE })
        // The absence of pure black shows the dark modules take the style's blue instead of a
        // default black.
        assertFalse(pixels.any { it == Color.BLACK })
    }
}
