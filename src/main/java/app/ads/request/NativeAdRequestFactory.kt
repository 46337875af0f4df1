package app.ads.request

import android.content.Context
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import nativeads.NativeAdUnit as NativeAdLoader

/** Makes the next ad a loader's dispatcher loads: the network's ad of the loader's unit. */
class NativeAdRequestFactory(private val loader: NativeAdLoader, private val context: Context) {
    fun create(): NativeAdUnit = loader.factory.create(loader.configuration, context)
}
