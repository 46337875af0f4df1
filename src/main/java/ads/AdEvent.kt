package ads

import android.view.View

/**
 * A native ad command for the screens of [layoutType]: show [adView], or clear the ad slot when it
 * is null.
 */
class AdEvent(val layoutType: AdLayoutType, val adView: View? = null)
