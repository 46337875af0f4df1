package app.history

import b3.q_2

class BarcodeDiffCallback(val oldItems: List<BannerItem>, val newItems: List<BannerItem>) : q_2() {
    /**
     * a compares full contents through equals.
     */
    public override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val bannerItem = oldItems.get(oldItemPosition)
        val bannerItem2 = newItems.get(newItemPosition)

        return bannerItem == bannerItem2
    }

    public override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val bannerItem = oldItems.get(oldItemPosition)
        val bannerItem2 = newItems.get(newItemPosition)

        // Class is compared as well because every NativeAdItem reports id -1.
        return bannerItem.javaClass == bannerItem2.javaClass && bannerItem.getId() == bannerItem2.getId()
    }
}
