/*
 * Supplies the binding for a history row. invoke ignores its argument and binds ItemHistoryBinding
 * to the itemView of the holder given at construction.
 */
package app.history

import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.barcodeplus.databinding.ItemHistoryBinding
import viewbinding.ViewGroupBinder as ReflectionBinder

class HistoryBindingFactory(private val recyclerView: RecyclerView.ViewHolder) : (RecyclerView.ViewHolder) -> ItemHistoryBinding {
    override operator fun invoke(it: RecyclerView.ViewHolder) = ReflectionBinder(ItemHistoryBinding::class.java).bind(recyclerView.itemView)
}
