/*
 * Builds the history list's banner row, a vertical, centered LinearLayout that holds a PromoView
 * above a CountdownView and is wrapped in a ContainerViewHolder. Both child views send taps to the
 * same onBannerClickListener. The promo view gets its config from PromoConfigFactory when it is
 * created, so the row needs no later binding.
 */
package app.history

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import app.chart.CountdownView
import app.chart.PromoConfigFactory
import app.chart.PromoView
import units.dpToPx

class AdBannerFactory(
    private val topMargin: Int,
    private val onBannerClickListener: () -> Unit,
) {

    fun createContainer(context: Context): ContainerViewHolder {
        val promoView = PromoView(context).apply {
            setOnClickListener {
                onBannerClickListener()
            }
            setConfig(PromoConfigFactory.createConfig(context))
        }
        val countdownView = CountdownView(context).apply {
            setOnClickListener {
                onBannerClickListener()
            }
        }
        return ContainerViewHolder(
            view = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    // topMargin is used as pixels without conversion, while the side margins are
                    // converted from 16 dp and the bottom margin stays zero.
                    setMargins(16.dpToPx(), topMargin, 16.dpToPx(), 0)
                }
                addView(promoView, MATCH_PARENT, WRAP_CONTENT)
                addView(countdownView, MATCH_PARENT, WRAP_CONTENT)
            }
        )
    }

}
