/*
 * Shows a fixed list of barcode types as rows with a tinted icon and a title, and passes the
 * tapped row's item to the click callback. Each bind fills a recycled BarcodeTypeViewHolder from
 * the item at that position.
 */
package app.ui.barcodes

import com.zenrolio.barcodeplus.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.display.BarcodeDisplays

class BarcodeTypeAdapter(
    private val items: List<BarcodeTypeItem>,
    val onCategoryClickListener: (BarcodeTypeItem) -> Unit,
) : RecyclerView.Adapter<BarcodeTypeViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarcodeTypeViewHolder {
        return BarcodeTypeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.barcode_type_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BarcodeTypeViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.title.text = context.getString(item.titleResId)
        holder.icon.apply {
            setImageResource(item.iconResId)

            val colorRes = BarcodeDisplays.forType(item.barcodeType).colorResId
            // The icon is tinted with the colour BarcodeDisplays gives for the item's type, not a
            // colour stored on the item.
            setColorFilter(ContextCompat.getColor(context, colorRes))
        }
        // The listener is set again on every bind, so a recycled row reports the item it now shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener {
            onCategoryClickListener(item)
        }
    }

}
