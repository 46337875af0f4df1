package ads

import android.view.View
import app.ads2.BannerLoadListener
import app.ads2.BannerState
import com.zenrolio.barcodeplus.R

/**
 * Follows the network banner of a screen: its container shows once an ad is shown and hides when
 * the ad fails to load; [onVisibilityChanged] is told either way.
 */
class VisibilityHandler(
    private val activity: BannerAdsActivity,
    private val onVisibilityChanged: (Boolean) -> Unit,
) : BannerLoadListener {
    override fun onStateChanged(state: BannerState, provider: String?) {
        val visible = when (state) {
            BannerState.SHOWING -> true
            BannerState.FAILED -> false
            BannerState.REQUESTING -> return
        }
        activity.findViewById<View>(R.id.adsContainer)?.visibility = if (visible) View.VISIBLE else View.GONE
        onVisibilityChanged(visible)
    }
}
