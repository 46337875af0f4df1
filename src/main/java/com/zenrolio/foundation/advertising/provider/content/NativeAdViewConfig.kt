package com.zenrolio.foundation.advertising.provider.content

import android.view.View

/** Why a native ad did not load. */
enum class AdError {
    NO_FILL,
}

/** The layouts a native ad is shown in. */
enum class NativeAdViewType {
    CUSTOM_MEDIUM,
    TEMPLATE_SMALL,
    TEMPLATE_MEDIUM,
}

/** A view of a loaded native ad, ready to be added to a screen. */
interface INativeAdViewWrapper {
    val adView: View
}

/**
 * How a screen wants its native ad laid out: where it is (for the ad's events), the layout, the
 * accent colour (-1 for the default) and whether showing and hiding the view count as the ad's
 * show and close.
 */
class NativeAdViewConfig(
    val placement: String,
    val viewType: NativeAdViewType,
    val primaryColor: Int = -1,
    private val subscribeToAttachStateChanges: Boolean = true,
) {
    fun shouldSubscribeToAttachStateChanges() = subscribeToAttachStateChanges
}
