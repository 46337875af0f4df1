package app.barcode.screen

import androidx.core.content.ContextCompat
import app.ads2.BannerContainerConfiguration
import app.ads2.SeparatorPosition
import com.zenrolio.foundation.advertising.admob.appopen.AdMobRemoteConfigAppOpenAdConfiguration
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdConfiguration

// The ad units and the banner container of the app's ad screens (AdsActivity), with the values that
// ui/history/LazyFactory (cases 12 and 13) and app/barcode/menu/LazyProvider (its AdsActivity case) give them.

/** The screens' AdMob banner: collapsible at the bottom, refreshed every 20 s. */
class BannerAdUnitProvider : AdMobBannerAdConfiguration(
    "YOUR_BANNER_AD_UNIT_ID",
    collapsiblePlacement = AdMobBannerAdConfiguration.CollapsiblePlacement.BOTTOM,
    refreshInterval = 20L
)

/** The AdMob app-open ad unit, under the default frequency cap. */
class AppOpenAdUnitProvider : AdMobRemoteConfigAppOpenAdConfiguration("YOUR_APP_OPEN_AD_UNIT_ID")

/** The banner container: the banner colour as background and as a separator line above the banner. */
fun BannerContainerProvider(activity: AdsActivity): BannerContainerConfiguration {
    val color = ContextCompat.getColor(activity, 2131100649)
    return BannerContainerConfiguration(
        backgroundColor = ContextCompat.getColor(activity, 2131100649),
        separatorColor = color,
        separatorPosition = SeparatorPosition.TOP
    )
}
