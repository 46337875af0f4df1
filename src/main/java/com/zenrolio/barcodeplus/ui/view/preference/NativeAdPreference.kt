/*
 * A preference row that hosts a native ad in its own layout. Each bind stores the row's ad
 * FrameLayout in adContainer. If adLoader is set, the bind also marks that loader's NativeAdHolder
 * as loaded and runs its waiting callback.
 */
package com.zenrolio.barcodeplus.ui.view.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.zenrolio.barcodeplus.R
import preferences.NativeAdHolder
import app.scroll.ScrollObserver

internal class NativeAdPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    var adLoader: ScrollObserver? = null
    var adContainer: FrameLayout? = null

    init {
        layoutResource = R.layout.layout_ad_preference
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        adContainer = holder.findViewById(R.id.preferenceAdContainer) as FrameLayout
        adLoader?.let { loader ->
            (loader.nativeAdHolder as NativeAdHolder).let {
                it.loaded = true
                it.callback?.invoke()
                // The callback is cleared after it runs, so it fires at most once. A later rebind
                // sets loaded again but finds no callback.
                it.callback = null
            }
        }
    }
}
