/*
 * Picks which in-house banner to show next: Black Friday, Subscribe, a cross-promoted app, an
 * upgrade Purchase banner, or Nothing. Persistent flags in InHouseSettings record what this cycle
 * has already shown, so successive calls step through those kinds in that order. Cross-promo
 * candidates are narrowed by exclusion, earlier promotion, install state, localization and
 * package, then limited to the current priority group. The open members exist so the environment
 * checks can be overridden.
 */
package com.zenrolio.foundation.advertising.inhouse

import android.content.Context
import apps.ResultActionHandler
import app.ads.banner.BannerViewFactory as InHouseConfiguration
import debug.DebugSettings
import localization.LocalizationUtils

internal open class CrossPromoBannerShowLogic @JvmOverloads constructor(
    private val context: Context,
    private val inHouseConfiguration: InHouseConfiguration,
    private val settings: InHouseSettings = InHouseSettings()
) {
    open val thisAppPackageName: String
        get() = ResultActionHandler.getAppContext(context).packageName

    open fun isApplicationInstalled(app: CrossPromoBannerApp): Boolean {
        return ResultActionHandler.isAppInstalled(context, app.zenrolioApp.packageName)
    }

    open fun isLocalized(app: CrossPromoBannerApp): Boolean =
        with(LocalizationUtils) { context.isResourceLocalized(app.titleResId) } &&
                with(LocalizationUtils) { context.isResourceLocalized(app.descriptionResId) }

    open fun isAppExcluded(app: CrossPromoBannerApp): Boolean =
        InHouseAdProvider.isAppExcluded(app)

    /**
     * A Nothing result has already cleared the cycle flags, so the single retry can begin a new
     * cycle and return a real banner.
     */
    fun selectBannerToShow(): BannerToShow {
        val selectedBanner = selectBannerToShowInternal()
        return if (selectedBanner is BannerToShow.Nothing)
            selectBannerToShowInternal()
        else
            selectedBanner
    }

    private fun selectBannerToShowInternal(): BannerToShow {
        if (shouldShowBlackFridayBanner() && !blackFridayWasShown()) {
            settings.blackFridayBannerWasShown = true
            return BannerToShow.BlackFriday
        }

        // This is also gated on the Black Friday flag, so after a Black Friday banner the
        // Subscribe banner waits until the flags are cleared.
        if (shouldShowSubscribeBanner() && !blackFridayWasShown()) {
            settings.subscribeBannerWasShown = true
            return BannerToShow.Subscribe
        }

        if (!settings.crossPromoBannerWasShown) {
            val currentApp = thisAppPackageName

            val selectedApps = CrossPromoBannerApp.entries.asSequence()
                .filter { !isAppExcluded(it) }
                .filter { !settings.getAppWasPromoted(it) }
                .filter { !isApplicationInstalled(it) }
                .filter { isLocalized(it) }
                .filter { it.zenrolioApp.packageName != currentApp }
                .toList()

            // Only apps in the stored priority group are eligible, even when apps from other
            // groups passed the filters above.
            val currentPriorityGroup: InHouseAppPriority = settings.inHouseBannerPriorityGroup

            // Filter reduces number of available apps by their priority group.
            val priorityGroupApps = selectedApps
                .filter { it.priority == currentPriorityGroup }

            priorityGroupApps
                .randomOrNull()
                ?.let { selectedApp ->
                    settings.crossPromoBannerWasShown = true

                    // When the chosen app is the last one left in its group, the promoted set is
                    // reset and the group advances, so it is not marked.
                    if (priorityGroupApps.size == 1) {
                        settings.clearAllAppWasPromoted()
                        settings.updatePriorityGroup()
                    } else {
                        settings.setAppWasPromoted(selectedApp)
                    }

                    // With no upgrade banner configured, the cycle ends here and the next call
                    // starts again with Black Friday or Subscribe.
                    return if (!shouldShowUpgradeBanner()) {
                        clearSettings()
                        BannerToShow.Promote(selectedApp)
                    } else {
                        // Settings are kept so that the Upgrade banner is shown on the next iteration.
                        BannerToShow.Promote(selectedApp)
                    }
                }

            // Nothing was eligible in this group, so the group advances and this call falls
            // through to the upgrade check.
            settings.clearAllAppWasPromoted()
            settings.updatePriorityGroup()
        }

        if (shouldShowUpgradeBanner() && !blackFridayWasShown()) {
            clearSettings()
            return BannerToShow.Purchase
        }

        clearSettings()
        return BannerToShow.Nothing
    }

    private fun clearSettings() {
        settings.apply {
            subscribeBannerWasShown = false
            crossPromoBannerWasShown = false
            blackFridayBannerWasShown = false
        }
    }

    /**
     * The debug override only needs a Black Friday configuration to exist; otherwise a current
     * sales period is also required.
     */
    private fun shouldShowBlackFridayBanner(): Boolean =
        if (DebugSettings.isDebugMode() && DebugSettings.isForceBlackFridayBanner())
            inHouseConfiguration.blackFridayBannerConfiguration != null
        else
            inHouseConfiguration.blackFridayBannerConfiguration?.getCurrentSalesPeriodConfiguration() != null

    private fun blackFridayWasShown(): Boolean = settings.blackFridayBannerWasShown

    private fun shouldShowSubscribeBanner(): Boolean =
        inHouseConfiguration.subscriptionBannerConfiguration != null && !settings.subscribeBannerWasShown

    private fun shouldShowUpgradeBanner(): Boolean = inHouseConfiguration.upgradeBannerConfiguration != null
}
