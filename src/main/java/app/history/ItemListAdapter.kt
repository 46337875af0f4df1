/*
 * Feeds a RecyclerView with scan history. updateItems groups Barcode records by day and captions
 * each day's first row. Outside multi-selection mode it also prepends a promo banner and inserts a
 * native ad row. The new list is diffed against the current one, and stable ids come from the
 * items. Selection changes arrive as a payload, so cards refresh their state without a full
 * rebind.
 */
package app.history

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.time.isWithinLastDay
import app.time.isWithinPreviousDay
import app.chart.PromoView
import app.ui.FullWidthFrameLayout
import units.dpToPx
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import compat.ColorCompat
import a3.SelectionTracker
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

class ItemListAdapter(
    val onBlackFridayBannerClickListener: () -> Unit,
    val onItemClickListener: (Barcode) -> Unit,
    val onItemMenuClickListener: (Barcode) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView and read by updateItems for captions, so calling updateItems
     * before the adapter is attached throws because this lateinit is still unset.
     */
    private lateinit var context: Context
    /**
     * Formats captions for days older than yesterday, using the default locale at construction
     * time.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    var selectionTracker: SelectionTracker<Long>? = null
    private var items = emptyList<BannerItem>()
    var rawItems = emptyList<Barcode>()
        private set
    var onAdBoundListener: ((Boolean) -> Unit)? = null
    /**
     * If `true`, the ads will not be shown anymore.
     */
    var adsHidden: Boolean = false
    /**If `null`, no ad will be shown.*/
    var nativeAdInfo: NativeAdInfo? = null

    // Rebinds the visible items with the selection payload whenever the mode changes
    var isMultiSelectionEnabled by SelectionChangeObserver(false, this)

    init {
        // Ids come from getItemId, which keeps views tied to the same item across DiffUtil
        // updates.
        setHasStableIds(true)
    }

    fun updateItems(rawItems: List<Barcode>) {
        // The key is whole days since the epoch, rounded down: 90,000,000 ms / 86,400,000 = 1.04,
        // so day 1. groupBy keeps groups in first-appearance order.
        var newItems: List<BannerItem> = rawItems.groupBy {
            it.time.toBigDecimal().divide(MILLIS_IN_DAY.toBigDecimal(), RoundingMode.DOWN).toLong()
        }.values.flatMap { barcodes ->
            barcodes.mapIndexed { i, barcode ->
                val caption = when {
                    // Only a group's first record gets a caption, and the rest get an empty
                    // string.
                    i != 0 -> ""
                    barcode.time.isWithinLastDay() -> context.getString(R.string.today)
                    barcode.time.isWithinPreviousDay() -> context.getString(R.string.yesterday)
                    else -> dateFormat.format(Date(barcode.time))
                }
                BarcodeItem(barcode, isHeadOfGroup = i == 0, date = caption)
            }
        }
        // In multi-selection mode the list holds barcode rows only.
        if (!isMultiSelectionEnabled) {
            newItems = newItems.withAdsAndBanner()
        }
        // The diff compares the list still held in items with the new one, so it must run before
        // items is replaced.
        DiffUtil.calculateDiff(BarcodeDiffCallback(oldItems = items, newItems = newItems)).dispatchUpdatesTo(this)
        items = newItems
        this.rawItems = rawItems
    }

    private fun List<BannerItem>.withAdsAndBanner(): List<BannerItem> {
        // The banner goes at index 0 only when the promo is eligible and the first row is not
        // already a banner.
        val hasBanner = PromoView.isPromoEligible() && getOrNull(0) !is BlackFridayBanner

        // An ad is added only if ads aren't hidden, ad info exists and no ad row is present.
        val hasNativeAd = !adsHidden && nativeAdInfo != null && (isEmpty() || none { it is NativeAdItem })
        if (!hasBanner && !hasNativeAd) {
            // No items to insert
            return this
        }

        val modifiedItems = toMutableList()

        if (hasBanner) {
            modifiedItems.add(index = 0, element = BlackFridayBanner.INSTANCE)
        }

        if (hasNativeAd) {
            addNativeAdIfPossible(modifiedItems)
        }
        return modifiedItems
    }

    private fun addNativeAdIfPossible(modifiedItems: MutableList<BannerItem>) {
        val nativeAd = nativeAdInfo
        if (adsHidden || nativeAd == null) {
            return
        }

        // The target is index 3 when the promo is eligible, leaving room for the banner, otherwise
        // 2. With rows [banner, A, B, C] where C starts a new day, the ad goes at 3 as
        // ABOVE_HEAD_OF_GROUP and C moves to 4. A non-head row there gives MIDDLE.
        val insertPosition = if (PromoView.isPromoEligible()) 3 else 2
        if (modifiedItems.size > insertPosition) {
            val adPosition = if ((modifiedItems[insertPosition] as? BarcodeItem)?.isHeadOfGroup == true) {
                AdPosition.ABOVE_HEAD_OF_GROUP
            } else {
                AdPosition.MIDDLE
            }
            modifiedItems.add(
                index = insertPosition,
                element = NativeAdItem(
                    nativeAdInfo = nativeAd,
                    position = adPosition
                )
            )
        } else {
            // Lists too short to reach the target get the ad appended as LAST, for example two
            // barcodes without the promo, since size 2 is not above 2.
            modifiedItems.add(
                element = NativeAdItem(
                    nativeAdInfo = nativeAd,
                    position = AdPosition.LAST
                )
            )
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].id

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is BarcodeItem -> TYPE_BARCODE
        is NativeAdItem -> TYPE_NATIVE_AD
        is BlackFridayBanner -> TYPE_BLACK_FRIDAY_BANNER
        else -> error("Unknown item ${items[position]}")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is BarcodeItem -> {
                val barcodeHolder = holder as? BarcodeHistoryViewHolder ?: return
                barcodeHolder.bind(item, selectionTracker?.isSelected(item.id) ?: false)
            }
            is NativeAdItem -> {
                // Reports whether the ad holder bound, and a holder of another type counts as
                // false.
                val hasAd = (holder as? AdViewHolder)?.bind(item) ?: false
                onAdBoundListener?.invoke(hasAd)
            }
            else -> Unit
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A selection payload only refreshes the card's mode and selection state, and rows that
        // are not barcodes ignore it.
        if (payloads.contains(PAYLOAD_SELECTION_CHANGED)) {
            val item = items[position] as? BarcodeItem ?: return
            (holder as? BarcodeHistoryViewHolder)?.setSelectionState(
                isMultiSelectionEnabled,
                selectionTracker?.isSelected(item.id) ?: false
            )
        } else {
            // Other payloads fall back to the default, which runs the full bind above.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NATIVE_AD -> {
                val container = FullWidthFrameLayout(parent.context)
                container.background = ColorDrawable(ColorCompat.getColor(container.context, 2131099822))
                AdViewHolder(container)
            }
            TYPE_BARCODE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false)
                BarcodeHistoryViewHolder(this, checkNotNull(view))
            }
            // Each banner holder gets a new factory with a 16 dp top margin converted to pixels.
            TYPE_BLACK_FRIDAY_BANNER -> AdBannerFactory(
                topMargin = 16.dpToPx(),
                onBannerClickListener = onBlackFridayBannerClickListener
            ).createContainer(parent.context)
            else -> error("Unreachable!")
        }
    }

    companion object {
        private const val TYPE_BARCODE = 0
        private const val TYPE_NATIVE_AD = 1
        private const val TYPE_BLACK_FRIDAY_BANNER = 2
        /**
         * The divisor used to group records by day.
         */
        private const val MILLIS_IN_DAY = 86400000L
        private const val PAYLOAD_SELECTION_CHANGED = "Selection-Changed"
    }

}
