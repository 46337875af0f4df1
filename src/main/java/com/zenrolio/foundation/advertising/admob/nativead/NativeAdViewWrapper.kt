package com.zenrolio.foundation.advertising.admob.nativead

import android.view.View
import com.zenrolio.foundation.advertising.provider.content.INativeAdViewWrapper

/** A bound AdMob native ad view. */
class NativeAdViewWrapper(override val adView: View) : INativeAdViewWrapper
