/*
 * Shows at most one native ad row: the count is 1 while an ad info is held and 0 otherwise.
 * setNativeAdInfo swaps that info and sends the matching insert, change or remove notice. Each
 * bind then puts the ad view into a full-width container with adjusted margins and reports through
 * onNativeAdShown whether a view was added.
 */
package app.ui.barcodes

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui.FullWidthFrameLayout
import ads.AdLayoutType
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo

class NativeAdAdapter(
    private val placement: AdLayoutType,
    private val background: Drawable,
    private val onNativeAdShown: (shown: Boolean) -> Any?,
    private val topMargin: Int = 0,
    private val horizontalMargin: Int = 0,
) : RecyclerView.Adapter<NativeAdViewHolder>() {

    private var nativeAdInfo: NativeAdInfo? = null

    fun setNativeAdInfo(nativeAdInfo: NativeAdInfo?) {
        // The count is read before the assignment so the notice matches the old state. Going from
        // 0 to an ad inserts, from 1 to an ad rebinds position 0, from 1 to null removes, and from
        // 0 to null needs nothing.
        val wasAdShown = itemCount
        this.nativeAdInfo = nativeAdInfo
        if (nativeAdInfo != null) {
            if (wasAdShown == 0) {
                notifyItemInserted(0)
            }
            if (wasAdShown == 1) {
                notifyItemChanged(0)
            }
        } else {
            if (wasAdShown == 1) {
                notifyItemRemoved(0)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (nativeAdInfo != null) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NativeAdViewHolder {
        val context = parent.context
        val adContainer = FullWidthFrameLayout(context).apply {
            background = this@NativeAdAdapter.background

            // Any existing bottom margin is kept while the left, right and top margins are
            // replaced; the cast requires the container's params to be MarginLayoutParams.
            layoutParams = layoutParams.let { layoutParams ->
                val bottomMargin = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
                layoutParams as MarginLayoutParams
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = topMargin
                layoutParams.rightMargin = horizontalMargin
                layoutParams.bottomMargin = bottomMargin
                layoutParams
            }

        }
        return NativeAdViewHolder(adContainer)
    }

    override fun onBindViewHolder(holder: NativeAdViewHolder, position: Int) {
        val nativeAdInfo = nativeAdInfo
        val isAdShown = if (nativeAdInfo != null) {
            holder.view.run {
                // A recycled container may still hold an earlier ad view, so it is emptied before
                // the new one is added.
                removeAllViews()

                nativeAdInfo.getNativeAdViewWrapper(
                    context, placement
                )?.let { wrapper ->
                    addView(wrapper.adView as View)
                    true
                } ?: false
            }
        } else {
            false
        }
        // Called on every bind, with true only when the wrapper was non-null and its view was
        // added.
        onNativeAdShown(isAdShown)
    }

}
