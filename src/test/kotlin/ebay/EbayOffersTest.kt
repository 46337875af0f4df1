/*
 * Checks the eBay offer lookup inside Robolectric against a local stub server that serves a JSON
 * file of offers. The client's base URL is pointed at the stub before each test and restored after
 * it. Offers flow either through DelayedCollector from a scanned barcode or through fetchAllOffers
 * directly. SafeApiCall is checked for turning thrown errors into result values.
 */
package ebay

import app.config.SafeApiCall
import app.search.Generic
import app.search.GenericSearchResultItem
import app.search.Idle
import app.search.StoreType
import app.search.StoresSearchResult
import barcode.Barcode
import barcode.BarcodeType
import kotlinx.coroutines.flow.flowOf
import ui.result.DelayedCollector
import ebay.stub.EbayStubServer
import java.io.File
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** The offer lookup runs inside the Android sandbox, as in the app (OkHttp picks its Android platform there). */
@RunWith(RobolectricTestRunner::class)
class EbayOffersTest {
    /**
     * The server starts when the test instance is created, and JUnit makes a new instance, and so
     * a new server, for each test.
     */
    private val server = EbayStubServer(File("stubs/ebay/stub/offers.json")).start()
    /**
     * This is read at construction, before pointAtStandIn runs, so it holds the client's own base
     * URL for restoring and for the first check.
     */
    private val defaultUrl = EbayApiClient.baseUrl

    @Before
    fun pointAtStandIn() {
        EbayApiClient.baseUrl = server.url
    }

    @After
    fun tearDown() {
        EbayApiClient.baseUrl = defaultUrl
        server.stop()
    }

    /**
     * fetchAllOffers runs in a coroutine scope, and its value is a list of store and result pairs.
     */
    private fun offers(code: String) = runBlocking { coroutineScope { fetchAllOffers(EbayApiClient(), code) } }.value

    @Test
    fun scannedProductCodeGetsItsOffers() {
        assertEquals("https://api.ebay.com", defaultUrl)
        val scanned = Barcode(valueType = BarcodeType.PRODUCT, barcodeFormat = 32, rawValue = "4006381333931", displayValue = "4006381333931", time = 0L)
        val found = mutableListOf<StoresSearchResult>()
        // The collector is handed one scanned product code and records each StoresSearchResult it
        // emits; one emission holding one store is expected.
        runBlocking { flowOf(scanned).collect(DelayedCollector { found += it }) }
        val (store, result) = found.single().value.single()
        assertEquals(StoreType.EBAY, store)
        assertEquals(
            GenericSearchResultItem(
                "https://www.ebay.com/itm/100000000001",
                "https://i.ebayimg.com/images/g/stabilo88/s-l225.jpg",
                "STABILO point 88 fineliner, 10 pack",
                "9.99 USD"
            ),
            result.items.first()
        )
        // The stub file yields two offers for this code.
        assertEquals(2, result.items.size)
    }

    @Test
    fun unknownCodeOrUnreachableServerGivesAnEmptyEbayGroup() {
        // A code the stub does not know still gives one group, with no items.
        assertTrue(offers("0000000000000").single().second.items.isEmpty())
        // Stopping the server makes the call fail, and the failure still becomes an empty eBay
        // group rather than an exception.
        server.stop()
        val (store, result) = offers("4006381333931").single()
        assertEquals(StoreType.EBAY, store)
        assertTrue(result.items.isEmpty())
    }

    @Test
    fun failuresBecomeResultValues() = runBlocking {
        // An IOException maps to Idle, an HttpException to Generic carrying the HTTP status, and
        // any other exception to Generic with null fields.
        assertEquals(Idle, SafeApiCall { throw IOException("offline") })
        val http = HttpException(Response.error<Any>(401, "denied".toResponseBody()))
        assertEquals(401, (SafeApiCall { throw http } as Generic).code)
        assertEquals(Generic(null, null), SafeApiCall { throw IllegalStateException() })
    }
}
