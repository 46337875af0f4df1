/*
 * Returns a value chosen by the id fixed at construction, so one class can serve as many different
 * lazy initializers. Each invoke runs its branch again, so any caching is left to whoever holds
 * the function. Every id outside 0 to 13 falls to the last branch.
 */
package ui.history

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.Build
import android.os.CancellationSignal
import app.barcode.design.StringUtils
import app.barcode.history.HistoryAllItemFragment
import app.barcode.history.BarcodeSelectionFragment
import app.barcode.db.BarcodeRepository
import app.barcode.storage.BarcodeStorage
import app.advertising.AdLayoutType
import device.info.DeviceInfoFactory
import app.logging.Diagnostics
import app.remoteconfig.RemoteConfigHolder
import com.zenrolio.foundation.advertising.admob.appopen.AdMobRemoteConfigAppOpenAdConfiguration
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdConfiguration
import com.zenrolio.foundation.advertising.admob.interstitial.AdMobRemoteConfigInterstitialAdConfiguration
import com.zenrolio.foundation.advertising.admob.nativead.AdMobRemoteConfigNativeAdConfiguration
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import java.lang.reflect.Method
import java.util.EnumMap
import kotlin.jvm.functions.Function0

class LazyFactory(private val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // Ids 0 and 1 each return a new fragment instance on every call.
                HistoryAllItemFragment()
            }

            1 -> {
                BarcodeSelectionFragment.newInstance()
            }

            2 -> {
                // Ids 2 to 4 return whatever the matching CrashlyticsWorkers accessor returns.
                CrashlyticsWorkers.c()
            }

            3 -> {
                CrashlyticsWorkers.a()
            }

            4 -> {
                CrashlyticsWorkers.b()
            }

            // Brand and device are checked only for logging; null or empty values are still passed
            // on to DeviceInfoFactory.create.
            5 -> {
                val brand = Build.BRAND

                if (brand == null || brand.length == 0) {
                    StringUtils.logMessage("BrandNotSet")
                }

                val device = Build.DEVICE
                if (device == null || device.length == 0) {
                    StringUtils.logMessage("DeviceNotSet")
                }

                DeviceInfoFactory.create(brand, device)
            }

            6 -> {
                Diagnostics.getInstance().getDefault()
            }

            7 -> {
                AdMobRemoteConfigInterstitialAdConfiguration(
                    "YOUR_INTERSTITIAL_AD_UNIT_ID", false)
            }

            8 -> {
                AdMobRemoteConfigNativeAdConfiguration("YOUR_NATIVE_AD_UNIT_ID")
            }

            9 -> {
                // An empty map keyed by AdLayoutType, since EnumMap needs the key class at
                // construction.
                EnumMap<AdLayoutType, Any>(AdLayoutType::class.java)
            }

            10 -> {
                try {
                    // Looks up the hidden getThreadSession method on SQLiteDatabase and makes it
                    // callable; if the lookup or setAccessible throws anything, the result is
                    // null.
                    val threadSessionMethod: Method = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    threadSessionMethod.isAccessible = true
                    threadSessionMethod
                } catch (e: Throwable) {
                    null
                }
            }

            11 -> {
                try {
                    // Starts from the Method held in RemoteConfigHolder.method and searches its
                    // return type for a beginTransaction taking int, listener, int and
                    // CancellationSignal. A null held method yields null without an exception, and
                    // any thrown error also yields null.
                    val beginTransactionMethod = RemoteConfigHolder.method.value as Method?
                    val beginTransactionNonExclusiveMethod = beginTransactionMethod?.returnType
                    val args = arrayOfNulls<Class<*>>(4)
                    val type = Integer.TYPE
                    args[0] = type
                    args[1] = SQLiteTransactionListener::class.java
                    args[2] = type
                    args[3] = CancellationSignal::class.java
                    beginTransactionNonExclusiveMethod?.getDeclaredMethod("beginTransaction", *args)
                } catch (e: Throwable) {
                    null
                }
            }

            12 -> {
                // Banner configuration with bottom collapsible placement and a refresh interval of
                // 20.
                AdMobBannerAdConfiguration(
                    "YOUR_BANNER_AD_UNIT_ID",
                    collapsiblePlacement = AdMobBannerAdConfiguration.CollapsiblePlacement.BOTTOM,
                    refreshInterval = 20L
                )
            }

            13 -> {
                AdMobRemoteConfigAppOpenAdConfiguration(
                    "YOUR_APP_OPEN_AD_UNIT_ID")
            }

            else -> {
                // Default for every other id, negative ones included: a repository over the
                // BarcodeStorage object.
                BarcodeRepository(BarcodeStorage)
            }

        }
    }
}
