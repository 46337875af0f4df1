/*
 * Base activity that reports to the default logger when its banner becomes hidden or its state
 * changes for certain stop reasons. Both overrides are final, so subclasses cannot change this
 * reporting.
 */
package app.offer.tracking

import ads.BannerAdsActivity
import consent.StopReason
import core.logging.DefaultLogger

abstract class DialogEventTracker : BannerAdsActivity {

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    final override fun onBannerVisibilityChanged(visible: Boolean) {
        if (!visible) {
            DefaultLogger.getInstance().onBannerHidden(this)
        }
    }

    final override fun onStateChanged(reason: StopReason, isActive: Boolean) {
        super.onStateChanged(reason, isActive)
        val ordinal = reason.ordinal
        // Reasons are matched by enum ordinal, so reordering StopReason changes which ones log.
        if (ordinal == 2 || ordinal == 6 || ordinal == 8) {
            DefaultLogger.getInstance().onStopped(this)
        }
    }
}
