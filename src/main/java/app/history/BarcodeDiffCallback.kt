/*
 * Tells RecyclerView's DiffUtil how two snapshots of history rows relate, by looking up each
 * position in the old and new lists held from construction. Identity and contents are checked
 * separately.
 */
package app.history

import androidx.recyclerview.widget.DiffUtil

class BarcodeDiffCallback(val oldItems: List<BannerItem>, val newItems: List<BannerItem>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * areContentsTheSame compares full contents through equals.
     */
    public override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val bannerItem = oldItems.get(oldItemPosition)
        val bannerItem2 = newItems.get(newItemPosition)

        return bannerItem == bannerItem2
    }

    public override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val bannerItem = oldItems.get(oldItemPosition)
        val bannerItem2 = newItems.get(newItemPosition)

        // Class must match before ids are compared, so a barcode and an ad with equal ids stay
        // distinct. Every NativeAdItem reports -1, so any two ads match here.
        return bannerItem.javaClass == bannerItem2.javaClass && bannerItem.getId() == bannerItem2.getId()
    }
}
