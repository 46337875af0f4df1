/*
 * Turns a position into a selection key through the adapter's getItemId, and throws if no adapter
 * is attached.
 */
package app.barcode.history

import a3.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewItemKeyProvider(private val recyclerView: RecyclerView) :
    ItemKeyProvider<Long>() {

    override fun getKey(position: Int): Long =
        recyclerView.adapter?.getItemId(position)
            ?: error("RecyclerView adapter is not set!")
}
