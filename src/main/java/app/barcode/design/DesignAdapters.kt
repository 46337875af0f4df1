/*
 * Holds the RecyclerView adapters and helpers of the design screen. DesignItemsAdapter always has
 * one row, which holds a horizontal list of tiles. Changing its items, selection or pro state
 * notifies that row, and rebinding it gives the row a new tile adapter that reads the current
 * values. The header and ad adapters each show zero or one row. They report only actual changes in
 * their row count, so RecyclerView's count stays in step with what they notify.
 */
package app.barcode.design

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.design2.CodePartColorStyles
import app.barcode.design2.ColorPreviewView
import app.barcode.design2.IconItem
import app.barcode.design2.ImageItem
import app.barcode.designitems.ShapeItemBase
import app.title.ui.ColorCategoryAdapter
import barcode.style.Image
import barcode.style.Logo
import com.zenrolio.barcodeplus.R
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import utils.dpToPx

/** The colour panel shows the one set of part colours of the style now designed. */
internal fun ColorCategoryAdapter.setCodePartColorStyles(styles: CodePartColorStyles) {
    // The first call inserts row 0. Later calls replace the one category and report a change,
    // passing the styles as the payload.
    if (categories.isEmpty()) {
        categories = listOf(styles)
        notifyItemInserted(0)
    } else {
        categories = listOf(styles)
        notifyItemChanged(0, styles)
    }
}

/**
 * One row of the design list: the items of a panel (body shapes, marker shapes or logos) side by
 * side, the selected one marked. A pro item shows a lock while premium is not owned; tapping an
 * item calls [onItemClick].
 */
class DesignItemsAdapter(
    private var isPro: Boolean,
    private val onItemClick: (ShapeItemBase) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Notifying row 0 rebinds the outer row, which builds a new TilesAdapter over the new list.
     */
    var items: List<ShapeItemBase> = emptyList()
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    /**
     * -1 means nothing is selected, because no tile position equals it.
     */
    private var selected = -1

    fun setProPurchase(isPro: Boolean) {
        this.isPro = isPro
        notifyItemChanged(0)
    }

    fun setSelectedItem(index: Int) {
        selected = index
        notifyItemChanged(0)
    }

    /** Marks the logo item of [logo]: a preset icon, or the picked image. */
    fun setSelectedLogo(logo: Logo) {
        // indexOfFirst returns -1 when no item matches, which clears the selection. Icon items
        // match by logo equality. Image items match only an Image logo, and only by uri.
        setSelectedItem(items.indexOfFirst { (it is IconItem && it.qrCodeLogo == logo) || (it is ImageItem && logo is Image && it.uri == logo.uri) })
    }

    /**
     * There is always exactly one row: the horizontal list of tiles.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val list = RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        }
        return object : RecyclerView.ViewHolder(list) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as RecyclerView).adapter = TilesAdapter()
    }

    private inner class TilesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tile = ColorPreviewView(parent.context).apply {
                // The 8 dp margin goes on the left, top and bottom; adjacent tiles are spaced by
                // their left margins alone.
                val margin = 8.dpToPx().toInt()
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { setMargins(margin, margin, 0, margin) }
            }
            return object : RecyclerView.ViewHolder(tile) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as ColorPreviewView).apply {
                tag = item
                setPreviewDrawer(item.settings)
                isSelected = position == selected
                // An item is locked only while it is a pro item and premium is not owned. For
                // example, isProItem true and isPro false gives a locked tile; after
                // setProPurchase(true), the rebind unlocks it.
                locked = item.isProItem && !isPro
                // The lock does not block the tap, so onItemClick also receives locked items.
                setOnClickListener { onItemClick(item) }
            }
        }
    }
}

/** The premium offer row: a button that opens the paywall, shown while premium is not owned. */
class DesignHeaderAdapter(private val showPaywall: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as true, so the row stays hidden until setProPurchase(false) is called.
     */
    private var isPro = true

    fun setProPurchase(isPro: Boolean) {
        // Repeating the current value returns early. Notifying a removal or insertion without a
        // real count change would leave RecyclerView's count out of step with the adapter.
        if (this.isPro == isPro) return
        this.isPro = isPro
        if (isPro) notifyItemRemoved(0) else notifyItemInserted(0)
    }

    override fun getItemCount() = if (isPro) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val button = Button(parent.context).apply {
            setText(R.string.design_get_premium)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(button) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener { showPaywall() }
    }
}

/** The native ad row of the design list: empty while there is no ad. */
class NativeAdItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var nativeAd: NativeAdInfo? = null

    fun setNativeAd(nativeAdInfo: NativeAdInfo?) {
        val had = nativeAd != null
        nativeAd = nativeAdInfo
        // Absent to present inserts row 0, present to absent removes it, and one ad replaced by
        // another changes it. Absent to absent notifies nothing.
        when {
            had && nativeAdInfo == null -> notifyItemRemoved(0)
            !had && nativeAdInfo != null -> notifyItemInserted(0)
            nativeAdInfo != null -> notifyItemChanged(0)
        }
    }

    override fun getItemCount() = if (nativeAd == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    /**
     * Binds nothing: the row is a plain empty View.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
