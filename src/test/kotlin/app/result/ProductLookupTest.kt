/*
 * Exercises the result screen for product codes. It covers a scan that reaches the lookup, a
 * stored code whose lookup finds no offers, and the flow that decides which codes are looked up at
 * all. EbayApiClient is pointed at a local EbayStubServer that serves a JSON file, and native ad
 * fill is turned off; tearDown restores both and closes the database. The result activity fills
 * its content container asynchronously, so tests poll with waitFor until the expected number of
 * views appears. They then check the views' order and texts, the started intents, and the title
 * stored in the database.
 */
package app.result

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.scanner.ScanTestImages
import barcode.Barcode
import barcode.BarcodeType
import barcode.style.BarcodeStylePreset
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import com.zenrolio.barcodeplus.ui.view.search.SearchItem
import database.AppDatabaseHolder
import ebay.EbayApiClient
import ebay.stub.EbayStubServer
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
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
import org.robolectric.annotation.GraphicsMode
import product.ui.ProductInfoView
import product.ui.SearchGroupView
import repository.BarcodeRepository
import standin.camera.StandInCamera
import ui.result.BarcodeTransformFlow
import ui.result.ResultIntentFactory
import java.io.File
import java.time.Duration

/** A product code's result: the offers of the lookup (eBay stand-in on loopback) and the store and web searches. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductLookupTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started when the test instance is created and stopped in tearDown; it serves offers from the
     * given JSON file.
     */
    private val server = EbayStubServer(File("stubs/ebay/stub/offers.json")).start()
    /**
     * The client's own base URL, kept so tearDown can put it back for later tests.
     */
    private val defaultUrl = EbayApiClient.baseUrl
    /**
     * A getter, so each use wraps whatever database AppDatabaseHolder holds after setUp has
     * initialised it.
     */
    private val repository get() = BarcodeRepository(AppDatabaseHolder.database)
    /**
     * Assigned by each test; tearDown only drives it down when a test has set it.
     */
    private lateinit var controller: ActivityController<ResultActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        AppDatabaseHolder.init(app)
        // Lookups go to the local server, set before any activity starts.
        EbayApiClient.baseUrl = server.url
        // No native ad fills the result's content.
        standin.ads.StandInAdNetwork.fill = false
    }

    @After
    fun tearDown() {
        StandInCamera.imageFile = null
        // The activity is destroyed before the database below is closed, so no lookup writes into
        // a closed database.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        EbayApiClient.baseUrl = defaultUrl
        standin.ads.StandInAdNetwork.fill = null
        server.stop()
        AppDatabaseHolder.database.close()
    }

    /**
     * Polls up to 400 times. Each round advances the main looper by 50 ms of looper time, checks
     * done, then sleeps 25 ms of real time so database and network threads can progress. A done
     * that throws counts as not yet met. After 20 seconds of looper time it fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    /**
     * A main-frame GET with a user gesture, enough for the web view client's decision whether to
     * handle the URL itself.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * The content container's children, in display order.
     */
    private fun views() = activity.binding.contentContainer.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }

    /**
     * Reads the stored code back; single() throws unless exactly one row has the id.
     */
    private fun stored(id: Long) = runBlocking { repository.getBarcodesByIds(listOf(id)).single() }

    @Test
    fun scannedProductShowsItsOffersAndTheSearches() {
        // StandInCamera hands the scanner this image: an EAN-13 of the given digits, written to a
        // temporary PNG.
        StandInCamera.imageFile = ScanTestImages.write(ScanTestImages.ean13("4006381333931"), File.createTempFile("ean", ".png"))
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The camera is granted before the scan button is pressed, so the button starts the
        // scanner instead of asking.
        shadowOf(app as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        main.binding.menuButton.performClick()
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // The scanner decodes off the main thread; wait until it has started the result.
        waitFor { shadowOf(scanner.get()).peekNextStartedActivity() != null }
        controller = Robolectric.buildActivity(ResultActivity::class.java, shadowOf(scanner.get()).nextStartedActivity).setup()
        // The scanner is destroyed once its result intent has been taken.
        scanner.pause().stop().destroy()
        waitFor { views().size == 4 }

        // Found: the product's header, the store searches with the offers, the code, the web search.
        val (info, stores, code, web) = views()
        // The code's view is checked by identity against the activity's barcodeLayout, not by
        // type.
        assertTrue(info is ProductInfoView && stores is SearchGroupView && code === activity.barcodeLayout && web is WebView)
        waitFor { info.findViewById<TextView>(R.id.text)!!.text.isNotEmpty() }
        assertEquals("STABILO point 88 fineliner, 10 pack", info.findViewById<TextView>(R.id.text)!!.text.toString())
        // The code takes the first offer's name.
        val id = activity.viewModel.barcodeState.value!!.id
        waitFor { stored(id).title == "STABILO point 88 fineliner, 10 pack" }
        // The web search loads a Google search for the raw digits.
        assertEquals("https://www.google.com/search?q=4006381333931", shadowOf(web as WebView).lastLoadedUrl)

        val offers = stores.findViewById<SearchItem>(R.id.ebay)!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The stub file yields two offers.
        assertEquals(2, offers.adapter!!.itemCount)
        // The list must be measured and laid out at a fixed width before its row children exist to
        // be clicked.
        offers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        offers.layout(0, 0, 480, 2000)
        // Tapping the second offer opens that offer's item page.
        offers.getChildAt(1).performClick()
        assertEquals("https://www.ebay.com/itm/100000000002", shadowOf(activity).nextStartedActivity.dataString)
        // Each store button opens a plain ACTION_VIEW search for the same digits.
        stores.findViewById<View>(R.id.walmart)!!.performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, search.action)
        assertEquals("https://www.walmart.com/search?q=4006381333931", search.dataString)
    }

    @Test
    fun productWithoutOffersShowsTheCodeAndTheSearchesOnly() {
        // A product code stored with a custom title; the last assertion checks that the lookup
        // leaves this title as it is.
        val id = runBlocking { repository.insert(Barcode(BarcodeType.PRODUCT, 32, "5901234123457", "5901234123457", 1000L, title = "Mine", titleIsCustom = true)) }
        controller = Robolectric.buildActivity(ResultActivity::class.java, ResultIntentFactory.createIntent(app, id, BarcodeStylePreset.DEFAULT.style.id)).setup()
        // With no offers there is no product header: three views, with the code first.
        waitFor { views().size == 3 }
        val (code, stores, web) = views()
        assertTrue(code === activity.barcodeLayout && stores is SearchGroupView && web is WebView)
        stores.findViewById<View>(R.id.amazon)!!.performClick()
        assertEquals("https://www.amazon.com/s?k=5901234123457", shadowOf(activity).nextStartedActivity.dataString)
        // A web link tapped in the web search opens outside; other schemes stay in the view.
        val client = shadowOf(web as WebView).webViewClient
        // true means the client took the https link itself and started an outside activity for it.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://shop.example/item")))
        assertEquals("https://shop.example/item", shadowOf(activity).nextStartedActivity.dataString)
        // false leaves about:blank to the web view.
        assertFalse(client.shouldOverrideUrlLoading(web, request("about:blank")))
        assertEquals("Mine", stored(id).title)
    }

    @Test
    fun onlyProductCodesAreLookedUpAndOnlyAgainAfterAnEdit() = runBlocking {
        // No row has this id; the screen only supplies the view model that the flow reads.
        controller = Robolectric.buildActivity(ResultActivity::class.java, ResultIntentFactory.createIntent(app, 999L, BarcodeStylePreset.DEFAULT.style.id)).setup()
        val vm = activity.viewModel
        val product = Barcode(BarcodeType.PRODUCT, 32, "4006381333931", "4006381333931", 1000L)
        val text = Barcode(BarcodeType.TEXT, 32, "4006381333931", "4006381333931", 1000L)
        // Of the two codes emitted, BarcodeTransformFlow passes on only the product code.
        assertEquals(listOf(product), BarcodeTransformFlow(flowOf(text, product), vm).toList())
        // Once a code was saved, the same code again is not looked up; a renamed or (un)favoured one is.
        vm.savedBarcodeState.value = product
        // The saved and the current code are equal, so the flow emits nothing.
        vm.barcodeState.value = product
        assertEquals(emptyList<Barcode>(), BarcodeTransformFlow(flowOf(product), vm).toList())
        // A changed favourite flag makes the current code differ from the saved one, so the code
        // is emitted again.
        vm.barcodeState.value = product.copy(isFavorite = true)
        assertEquals(1, BarcodeTransformFlow(flowOf(product), vm).toList().size)
    }
}
