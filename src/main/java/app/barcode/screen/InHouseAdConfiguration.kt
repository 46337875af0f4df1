/*
 * Supplies in-house banner settings: a promotional banner only while the promo scheduler reports
 * an active period and the promo is eligible, with no banner otherwise, plus a fixed subscription
 * banner built from its drawable, button background and button text resources.
 */
package app.barcode.screen

import com.zenrolio.foundation.advertising.inhouse.DefaultInHouseConfiguration
import promo2.PromoScheduler
import app.ads.banner.BannerType
import app.ads.banner.BlackFridayBannerSpec
import app.ads.banner.BlackFridaySalesPeriodConfiguration
import app.ads.banner.InHouseBlackFridayBannerConfiguration
import com.zenrolio.barcodeplus.R

class InHouseAdConfiguration : DefaultInHouseConfiguration() {
    override fun getBlackFridayBannerConfiguration(): InHouseBlackFridayBannerConfiguration? {
        var activePeriod = PromoScheduler.findActivePeriod()
        return if (activePeriod == null) {
            null
        } else {
            // Eligibility is checked only after an active period is found; failing it clears the
            // period, so the method returns null.
            if (!PromoScheduler.isPromoEligible()) {
                activePeriod = null
            }
            if (activePeriod == null) {
                null
            } else {
                // Wraps the active period in a single-entry list together with the banner drawable
                // and the fixed values 0 and 30.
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

    override fun getSubscriptionBannerConfiguration(): BlackFridayBannerSpec {
        return BlackFridayBannerSpec(
            BannerType.STAR,
            R.drawable.in_house_banner_subs_en,
            R.drawable.in_house_button_bg,
            R.string.in_house_button_subs
        )
    }
}
