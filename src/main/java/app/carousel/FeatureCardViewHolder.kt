/*
 * Caches the feature-card views that FeatureCardsAdapter binds; every lookup uses !!, so a layout
 * missing any of these ids throws when the holder is built.
 */
package app.carousel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.subscription.R

class FeatureCardViewHolder(adapter: FeatureCardsAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField val icon: ImageView = itemView.findViewById(R.id.card_icon)!!
    /**
     * badge and badgeContainer are looked up by the same id, so both name one view: the adapter
     * sets its background and its height.
     */
    @JvmField val badge: View = itemView.findViewById(R.id.text_background)!!
    @JvmField val secondaryIcon: ImageView = itemView.findViewById(R.id.card_icon_below)!!
    @JvmField val badgeContainer: View = itemView.findViewById(R.id.text_background)!!
    @JvmField val titleView: TextView = itemView.findViewById(R.id.title)!!
    @JvmField val subtitleView: TextView = itemView.findViewById(R.id.subtitle)!!
}
