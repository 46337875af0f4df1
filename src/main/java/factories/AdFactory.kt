package factories

import android.content.Context
import nativeads.NativeAdConfiguration

/** Makes the network's ads for the app's ad units. */
class AdFactory {
    fun create(configuration: NativeAdConfiguration, context: Context) = configuration.createAdUnit(context)
}
