/*
 * Exercises the product screen's store-search views under Robolectric: SearchGroupView's per-store
 * items, ExpandableProductList's growing offer list, and ProductInfoView's title header. A
 * SearchConfig carries one ItemConfig per store, in the order google, ebay, amazon, walmart. Each
 * ItemConfig holds an enabled flag and the action its item runs when clicked. bindSearchResult
 * passes each store's results to the matching item's list and reports a tapped offer's link
 * through its callback. The list tests set ApplicationHolder.application first and idle the main
 * looper before reading the lists.
 */
package product.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationHolder
import app.search.GenericSearchResult
import app.search.GenericSearchResultItem
import app.search.StoreType
import app.search.StoresSearchResult
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.view.search.SearchItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The store searches under a product code: enabled stores only, each running its search; eBay offers listed two at a time. */
@RunWith(RobolectricTestRunner::class)
class StoreSearchViewTest {
    /**
     * Built as a field, so each test method gets its own host activity, because JUnit creates a
     * new test instance for every test.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun onlyEnabledStoresShowAndEachRunsItsSearch() {
        val searched = mutableListOf<String>()
        val group = SearchGroupView(activity)
        // Argument order maps to stores: google, ebay, amazon, walmart, the same order the
        // visibility check below reads them in.
        group.setConfig(SearchConfig(
            ItemConfig(true) { searched += "google" }, ItemConfig(true) { searched += "ebay" },
            ItemConfig(false) { searched += "amazon" }, ItemConfig(false) { searched += "walmart" }))
        val visible = listOf(R.id.google, R.id.ebay, R.id.amazon, R.id.walmart).map { group.findViewById<SearchItem>(it)!!.visibility == View.VISIBLE }
        assertEquals(listOf(true, true, false, false), visible)
        // Clicking ebay and then google records in that order, which shows each item runs only its
        // own action.
        group.findViewById<SearchItem>(R.id.ebay)!!.performClick()
        group.findViewById<SearchItem>(R.id.google)!!.performClick()
        assertEquals(listOf("ebay", "google"), searched)

        val none = SearchGroupView(activity)
        // With no store enabled, the whole group is hidden, not just its items.
        none.setConfig(SearchConfig(ItemConfig(false) {}, ItemConfig(false) {}, ItemConfig(false) {}, ItemConfig(false) {}))
        assertEquals(View.GONE, none.visibility)
    }

    @Test
    fun ebayOffersShowTwoThenMoreAndOpenTheirLink() {
        ApplicationHolder.application = RuntimeEnvironment.getApplication()
        // Three offers: the list starts at two with the more control visible, and one press shows
        // the third and hides the control.
        val offers = (1..3).map { GenericSearchResultItem("https://www.ebay.com/itm/$it", "", "Offer $it", "$it.00 USD") }
        val opened = mutableListOf<String>()
        val group = SearchGroupView(activity)
        activity.setContentView(group)
        // The callback receives the link of whichever offer row is clicked.
        group.bindSearchResult(StoresSearchResult(listOf(StoreType.EBAY to GenericSearchResult(offers)))) { opened += it }
        shadowOf(Looper.getMainLooper()).idle()
        val list = group.findViewById<SearchItem>(R.id.ebay)!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        val more = group.findViewById<View>(R.id.frameLayout)!!
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.GONE, more.visibility)
        // An unspecified height lets the list lay out all three rows, so child 1 exists for the
        // row checks.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 480, 2000)
        val row = list.getChildAt(1)
        assertEquals("Offer 2", row.findViewById<android.widget.TextView>(R.id.title)!!.text.toString())
        // The expected price goes through the same item_search_price string resource, so both
        // sides are formatted alike.
        assertEquals(activity.getString(R.string.item_search_price, "2.00 USD"), row.findViewById<android.widget.TextView>(R.id.text)!!.text.toString())
        row.performClick()
        assertEquals(listOf("https://www.ebay.com/itm/2"), opened)
    }

    @Test
    fun aNewOfferListReplacesTheShownOne() {
        ApplicationHolder.application = RuntimeEnvironment.getApplication()
        fun offers(vararg ids: Int) = ids.map { GenericSearchResultItem("https://www.ebay.com/itm/$it", "", "Offer $it", "$it.00 USD") }
        val view = ExpandableProductList<GenericSearchResultItem>(activity)
        activity.setContentView(view)
        view.setProductList(offers(1, 2, 3))
        shadowOf(Looper.getMainLooper()).idle()
        // A one-offer list replaces all three earlier offers. One offer fits within the two shown
        // at first, so the more control is hidden.
        view.setProductList(offers(9))
        shadowOf(Looper.getMainLooper()).idle()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf("Offer 9"), (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.title)!!.text.toString() })
        assertEquals(View.GONE, view.findViewById<View>(R.id.frameLayout)!!.visibility)
        // An empty list hides the view until offers come again.
        view.setProductList(offers())
        view.setProductList(offers(4))
        // Checked without idling the looper, so the visible state already holds right after the
        // call.
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun productHeaderShowsTheLookedUpTitle() {
        val info = ProductInfoView(activity)
        // The looked-up title lands in the header's text view, and the icon beside it is shown.
        info.setProductTitle("STABILO point 88 fineliner, 10 pack")
        assertEquals("STABILO point 88 fineliner, 10 pack", info.findViewById<android.widget.TextView>(R.id.text)!!.text.toString())
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.icon)!!.visibility)
    }
}
