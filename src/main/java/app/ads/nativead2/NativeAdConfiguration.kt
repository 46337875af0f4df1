package app.ads.nativead2

import android.content.Context
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit

/**
 * One native ad unit of the app: its id, how long a load may take, how long a loaded ad stays
 * fresh, and the network's ad for it.
 */
abstract class NativeAdConfiguration(val adUnitId: String, val timeoutMillis: Int) {
    open val expireSeconds: Int = 3600

    abstract fun createAdUnit(context: Context): NativeAdUnit
}
