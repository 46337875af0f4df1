/*
 * Shows a native ad in a list row by placing the ad's view in the container, returning false when
 * the ad offers no view for the list-item layout.
 */
package app.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ads.AdLayoutType
import app.ui.FullWidthFrameLayout

/**
 * ViewHolder that displays a native ad.
 */
internal class AdViewHolder(val container: FullWidthFrameLayout) : RecyclerView.ViewHolder(container) {

  lateinit var item: NativeAdItem

  fun bind(item: NativeAdItem): Boolean {
    this.item = item
    val nativeAd = item.nativeAdInfo
    // Clears any earlier ad left in a reused row.
    container.removeAllViews()
    val wrapper =
      nativeAd.getNativeAdViewWrapper(container.context, AdLayoutType.LIST_ITEM)
    if (wrapper != null) {
      val adView = wrapper.adView
      container.addView(adView as View)
      return true
      
    } else {
      return false
      
    }
  }
}
