package codecreate

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ads.AdEvent

/**
 * One row for a native ad in a list: empty (no row) until a command brings an ad view, and
 * emptied again by a command without one.
 */
class AdSlotAdapter : RecyclerView.Adapter<AdSlotAdapter.Holder>() {

    class Holder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    private var adView: View? = null

    fun handleCommand(event: AdEvent) {
        val had = adView != null
        adView = event.adView
        when {
            had && adView == null -> notifyItemRemoved(0)
            !had && adView != null -> notifyItemInserted(0)
            adView != null -> notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int = if (adView != null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.container.removeAllViews()
        adView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            holder.container.addView(view)
        }
    }
}
