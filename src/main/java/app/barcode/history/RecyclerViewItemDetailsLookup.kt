/*
 * Maps a touch to the selection details of the row under it, so the tracker can tell which item
 * was hit.
 */
package app.barcode.history

import a3.ItemDetailsLookup
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.history.BarcodeHistoryViewHolder
import app.history.ItemHolderWrapper

class RecyclerViewItemDetailsLookup(private val recycler: RecyclerView) :
    ItemDetailsLookup<Long>() {

    /**
     * Null when no row is under the touch or its holder is another type.
     */
    override fun getItemDetails(event: MotionEvent): ItemHolderWrapper? =
        recycler.findChildViewUnder(event.x, event.y)
            ?.let { (recycler.getChildViewHolder(it) as? BarcodeHistoryViewHolder)?.helper }
}
