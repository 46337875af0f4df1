/*
 * Binds each UserReview's text and author into feature items and gives all items one shared
 * height. onCreateViewHolder inflates the item and sets the title typeface. It then applies the
 * stored measuredHeight, or, while that is 0, attaches a FeatureHeightMeasurer to compute it on
 * the first layout. copyTextStyle supplies the measurer's detached text views.
 */
package app.carousel

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.offers.UserReview
import app.font.Size
import com.zenrolio.foundation.android.userinteraction.subscription.R
import app.scanner3.ColorResolver.resolveTypeface
import app.typeface.createTypeface

class FeaturesAdapter(private val context: Context) : RecyclerView.Adapter<FeatureViewHolder>() {

    /**
     * Assigning a new list neither notifies the adapter nor clears measuredHeight.
     */
    var features: List<UserReview> = listOf()

    override fun getItemCount(): Int = features.size

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val item = features[position]
        holder.title.setText(item.text)
        holder.subtitle.setText(item.author)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feature, parent, false)
        val holder = FeatureViewHolder(this, view)

        view.clipToOutline = true

        val typeface = resolveTypeface(context, 2130969802)
        val titleTypeface = createTypeface(context, typeface, Size.Small)
        holder.title.typeface = titleTypeface

        // Every holder created before a height exists gets its own measurer; the first one to lay
        // out stores the height and the rest reuse it.
        if (measuredHeight == 0) {
            view.viewTreeObserver.addOnGlobalLayoutListener(
                FeatureHeightMeasurer(view, this, holder)
            )
        } else {
            view.layoutParams.height = measuredHeight
            view.requestLayout()
        }

        return holder
    }

    /**
     * 0 means not measured yet. FeatureHeightMeasurer sets it, and holders created afterwards read
     * it.
     */
    var measuredHeight = 0

    companion object {

        /**
         * Copies only the text size in pixels, gravity and typeface; text, padding and colour keep
         * TextView defaults.
         */
        fun copyTextStyle(from: TextView, params: ViewGroup.LayoutParams): TextView =
            TextView(from.context).apply {
                layoutParams = params
                setTextSize(TypedValue.COMPLEX_UNIT_PX, from.textSize)
                gravity = from.gravity
                typeface = from.typeface
            }
    }
}
