/*
 * Holds an inflated feature item's title and description TextViews; the !! assertions make a
 * layout missing either id fail as soon as the holder is created.
 */
package app.carousel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.subscription.R

class FeatureViewHolder(
    @Suppress("UNUSED_PARAMETER") adapter: FeaturesAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.tvTitle)!!
    val subtitle: TextView = itemView.findViewById(R.id.tvDescription)!!
}
