package app.history

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.barcodeplus.databinding.ItemHistoryBinding
import format.BarcodeFormats
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import storage.BarcodeImageStore

class BarcodeHistoryViewHolder(private val callbacks: ItemListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {


    private val bindingDelegate = viewbinding.viewBinding(this, HistoryBindingFactory(this))

    lateinit var item: BarcodeItem

    fun bind(barcodeItem: BarcodeItem, selected: Boolean) {
        item = barcodeItem
        // The listener is replaced on every bind, so a recycled row reports its current item.
        itemView.setOnClickListener (ResultActionListener(this, callbacks, barcodeItem, 0))
        val barcode = barcodeItem.barcode
        val type = BarcodeFormats.typeInfo(barcode.format)

        with(binding) {
            tvType.setText(type.title)
            tvResult.text = BarcodeFormats.displayText(barcode)

            favoriteView.visibility = if(barcode.isFavorite) View.VISIBLE else View.GONE
            customView.visibility = if(barcode.isCustom) View.VISIBLE else View.GONE

            val context = itemView.context
            val fileStore = BarcodeImageStore(context)

            val rawValue = barcode.rawValue
            // Whether the stored image file exists decides between the saved image and the type
            // icon.
            val readValue = if(fileStore.context.filesDir.resolve(BarcodeImageStore.fileName(rawValue)).exists()) { true } else { false }

            if(readValue) {
                // A transparent filter replaces any tint left by the icon branch on a recycled
                // row.
                icon.setColorFilter(0)
                // The image arrives asynchronously; until then the view keeps its current content.
                MainScope().launch(block = ImageLoadCoroutine(fileStore, barcode, icon))
            }else{
                icon.setImageDrawable(ContextCompat.getDrawable(itemView.context, type.iconRes))
                icon.setColorFilter(ContextCompat.getColor(itemView.context, type.colorRes))
            }

            menuImage.setOnClickListener (CommonClickListener(0, callbacks, barcodeItem))
        }


        // Applied on every bind, so recycled rows match the adapter's current mode.
        setSelectionState(callbacks.isSelectionMode, selected)
    }

    val binding: ItemHistoryBinding by bindingDelegate

    val helper: HistoryItemDetails
        get() = HistoryItemDetails(this)

    fun setSelectionState(isSelectionMode: Boolean, isSelected: Boolean) {
        // isInvisible keeps the menu's space, so the row layout does not shift when the checkbox
        // appears.
        binding.menuImage.isInvisible = isSelectionMode
        binding.selectedCheck.isVisible = isSelectionMode
        binding.selectedCheck.isChecked = isSelected
    }
}
