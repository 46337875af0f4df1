package app.barcode.screen

import com.zenrolio.foundation.advertising.inhouse.DefaultInHouseConfiguration
import promo2.PromoScheduler

class InHouseAdConfiguration : DefaultInHouseConfiguration() {
    override fun getBlackFridayBannerConfiguration(): X6.b_2? {
        // A banner needs both an active period and eligibility; if either is missing this returns
        // null and no banner is shown.
        var activePeriod = PromoScheduler.findActivePeriod()
        return if (activePeriod == null) {
            null
        } else {
            if (!PromoScheduler.isPromoEligible()) {
                activePeriod = null
            }
            if (activePeriod == null) {
                null
            } else {
                X6.b_2(
                    listOf(
                        X6.a_2(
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
    override fun getSubscriptionBannerConfiguration(): X6.f_2 {
        return X6.f_2(
            X6.g_2.STAR,
            R.drawable.in_house_banner_subs_en,
            R.drawable.in_house_button_bg,
            R.string.in_house_button_subs
        )
    }
}
