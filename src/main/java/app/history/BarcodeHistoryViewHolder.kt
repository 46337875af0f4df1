/*
 * Binds one history row to a BarcodeItem. bind stores the item and wires row and menu clicks to
 * the adapter's callbacks. It fills the type title and display text, toggles the favorite and
 * custom markers, and picks the leading image. If a stored image file for the barcode's raw value
 * exists, ImageLoadCoroutine loads it on a job held in imageJob; otherwise the type icon is shown,
 * tinted with the type color. The selection checkbox state is applied last, through
 * setSelectionState, which can also be called on its own.
 */
package app.history

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.barcodeplus.databinding.ItemHistoryBinding
import format.BarcodeFormats
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import storage.BarcodeImageStore
import viewbinding.viewBinding

class BarcodeHistoryViewHolder(private val callbacks: ItemListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {


    private val bindingDelegate = viewBinding(HistoryBindingFactory(this))

    lateinit var item: BarcodeItem

    private var imageJob: Job? = null

    fun bind(barcodeItem: BarcodeItem, selected: Boolean) {
        item = barcodeItem
        itemView.setOnClickListener {
            // -1 is RecyclerView.NO_POSITION, so a click that arrives after the row was removed,
            // or during a layout change, is ignored.
            if (bindingAdapterPosition != -1) {
                callbacks.onItemClickListener.invoke(barcodeItem.barcode)
            }
        }
        val barcode = barcodeItem.barcode
        val type = BarcodeFormats.typeInfo(barcode.valueType)

        with(binding) {
            primaryText.setText(type.title)
            secondaryText.text = BarcodeFormats.displayText(barcode)

            secondImage.visibility = if(barcode.isFavorite) View.VISIBLE else View.GONE
            thirdImage.visibility = if(barcode.isCustom) View.VISIBLE else View.GONE

            val context = itemView.context
            val fileStore = BarcodeImageStore(context)

            val rawValue = barcode.rawValue
            // This checks the same file name that BitmapLoadCoroutine opens, so async loading is
            // chosen only when that file is present.
            val readValue = if(fileStore.context.filesDir.resolve(BarcodeImageStore.fileName(rawValue)).exists()) { true } else { false }

            // Holders are recycled, so a load still running for an earlier item is cancelled
            // before it can set its bitmap on this row.
            imageJob?.cancel()
            if(readValue) {
                // Resets the tint that the icon branch applies, so the loaded bitmap is not drawn
                // in the type color.
                firstImage.setColorFilter(0)
                // The image arrives asynchronously; until then the view stays empty.
                firstImage.setImageDrawable(null)
                imageJob = MainScope().launch(block = ImageLoadCoroutine(fileStore, barcode, firstImage))
            }else{
                firstImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, type.iconRes))
                firstImage.setColorFilter(ContextCompat.getColor(itemView.context, type.colorRes))
            }

            fourthImage.setOnClickListener { callbacks.onItemMenuClickListener.invoke(barcodeItem.barcode) }
        }


        setSelectionState(callbacks.isMultiSelectionEnabled, selected)
    }

    val binding: ItemHistoryBinding by bindingDelegate

    val helper: ItemHolderWrapper
        get() = ItemHolderWrapper(this)

    /**
     * isInvisible keeps the menu button's space in the layout, so row content does not shift when
     * selection mode toggles.
     */
    fun setSelectionState(isSelectionMode: Boolean, isSelected: Boolean) {
        binding.fourthImage.isInvisible = isSelectionMode
        binding.checkBox.isVisible = isSelectionMode
        binding.checkBox.isChecked = isSelected
    }
}
