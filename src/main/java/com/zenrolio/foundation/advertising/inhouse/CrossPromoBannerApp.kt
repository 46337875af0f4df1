package com.zenrolio.foundation.advertising.inhouse

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A cross-promoted app as the store knows it. */
class ZenrolioApp(val packageName: String?)

/**
 * The maker's apps that an in-house banner may promote, with the priority group each belongs to.
 * The first commit names these apps only (the screens exclude them); their store entries and
 * banner art are not part of it, so none of them is localized and none is offered.
 */
enum class CrossPromoBannerApp(
    val zenrolioApp: ZenrolioApp,
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    val priority: InHouseAppPriority,
) {
    EGG_TIMER(ZenrolioApp(null), 0, 0, 0, InHouseAppPriority.Low),
    STEAK_TIMER(ZenrolioApp(null), 0, 0, 0, InHouseAppPriority.Low),
    AI_CALC(ZenrolioApp(null), 0, 0, 0, InHouseAppPriority.Low),
}

/** What an in-house banner slot shows next. */
sealed class BannerToShow {
    object BlackFriday : BannerToShow()
    object Subscribe : BannerToShow()
    object Purchase : BannerToShow()
    object Nothing : BannerToShow()
    class Promote(val app: CrossPromoBannerApp) : BannerToShow()
}

/** The apps that this app never promotes. */
object InHouseAdProvider {
    private val excludedApps = mutableSetOf<CrossPromoBannerApp>()

    @JvmStatic
    fun excludeApp(vararg apps: CrossPromoBannerApp) {
        excludedApps.addAll(apps)
    }

    @JvmStatic
    fun isAppExcluded(app: CrossPromoBannerApp): Boolean = app in excludedApps
}
