/*
 * Shows one promotional banner row when the promo eligibility check passes and none otherwise.
 * AdBannerFactory builds the banner with its icon and click handler, so binding does nothing.
 */
package app.title.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chart.PromoView
import app.history.AdBannerFactory
import app.history.ContainerViewHolder

class BlackFridayBannerAdapter(
    private val iconRes: Int,
    private val onBlackFridayBannerClickListener: () -> Unit
) : RecyclerView.Adapter<ContainerViewHolder>() {

    /**
     * Checked only once, at construction, so the item count never changes afterwards.
     */
    private var visible = PromoView.isPromoEligible()

    override fun getItemCount(): Int = if (visible) 1 else 0

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        return AdBannerFactory(
            iconRes,
            onBlackFridayBannerClickListener
        ).createContainer(parent.context)
    }
}
