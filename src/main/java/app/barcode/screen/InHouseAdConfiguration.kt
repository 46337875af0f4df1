package app.barcode.screen

import com.zenrolio.foundation.advertising.inhouse.DefaultInHouseConfiguration
// STAGED(promo): import promo2.PromoScheduler
import app.ads.banner.BannerType
import app.ads.banner.BlackFridayBannerSpec
import app.ads.banner.BlackFridaySalesPeriodConfiguration
import app.ads.banner.InHouseBlackFridayBannerConfiguration
import com.zenrolio.barcodeplus.R

class InHouseAdConfiguration : DefaultInHouseConfiguration() {
    override fun getBlackFridayBannerConfiguration(): InHouseBlackFridayBannerConfiguration? {
        // A banner needs both an active period and eligibility; if either is missing this returns
        // null and no banner is shown.
        // STAGED(promo): var activePeriod = PromoScheduler.findActivePeriod()
        var activePeriod: sales.SalesPeriod? = null // STAGED(promo): until PromoScheduler builds, no sales period is active
        return if (activePeriod == null) {
            null
        } else {
            // STAGED(promo): if (!PromoScheduler.isPromoEligible()) {
                // STAGED(promo): activePeriod = null
            // STAGED(promo): }
            if (activePeriod == null) {
                null
            } else {
                InHouseBlackFridayBannerConfiguration(
                    listOf(
                        BlackFridaySalesPeriodConfiguration(
                            activePeriod,
                            R.drawable.in_house_banner_bf_2023_en,
                            0,
                            30
                        )
                    )
                )
            }
        }
    }

    /**
     * Always the same subscription banner, whatever the promo state.
     */
    override fun getSubscriptionBannerConfiguration(): BlackFridayBannerSpec {
        return BlackFridayBannerSpec(
            BannerType.STAR,
            R.drawable.in_house_banner_subs_en,
            R.drawable.in_house_button_bg,
            R.string.in_house_button_subs
        )
    }
}
