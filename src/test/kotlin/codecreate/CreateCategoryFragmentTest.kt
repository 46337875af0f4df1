/*
 * Hosts CreateCategoryFragment in a plain AppCompatActivity, clicks every category row and checks
 * that each click sends a BarcodeTypeSelected through the events channel of the activity-scoped
 * EventViewModel, with twenty distinct types from URL to TELEGRAM.
 */
package codecreate

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.barcode.action.BarcodeTypeSelected
import app.barcode.action.EventViewModel
import barcode.BarcodeType
import com.zenrolio.barcodeplus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CreateCategoryFragmentTest {

    @Test
    fun eachCategoryRowPostsItsTypeToTheCreateScreen() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup, so it applies when the fragment's views
        // are created.
        controller.get().setTheme(R.style.Theme_CreateCode)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CreateCategoryFragment()).commitNow()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        val events = ViewModelProvider(activity)[EventViewModel::class.java].events

        // Three headers and the twenty categories; the ad slot stays empty with no ad network.
        assertEquals(23, list.adapter!!.itemCount)
        val picked = mutableListOf<BarcodeType>()
        val titles = mutableListOf<String>()
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            list.measure(0, 0)
            // Scrolling, measuring and laying out at 1080x1920 makes the RecyclerView bind a
            // holder for this position; without a layout, findViewHolderForAdapterPosition returns
            // null.
            list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            // Header rows have no category_title and are skipped, so only the twenty category rows
            // are clicked.
            val title = row.findViewById<TextView>(R.id.category_title) ?: continue
            titles += title.text.toString()
            row.performClick()
            ShadowLooper.idleMainLooper()
            // getOrThrow fails the test if the click posted nothing, and the cast fails if the
            // event is of another kind.
            picked += (events.tryReceive().getOrThrow() as BarcodeTypeSelected).barcodeType
        }
        // Twenty distinct types show that no two rows post the same type.
        assertEquals(20, picked.toSet().size)
        assertEquals(BarcodeType.URL, picked.first())
        assertEquals(BarcodeType.TELEGRAM, picked.last())
        assertEquals("Website", titles.first())
    }
}
