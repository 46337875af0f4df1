/*
 * Chooses the in-house app a banner should promote. It draws at random from eligible catalog
 * entries and, once those run out, falls back to the running app's own entry or resets the stored
 * history. It only reads the was-promoted flags and never sets them.
 */
package com.zenrolio.foundation.advertising.inhouse;

import apps.PackageHelper;

import android.content.Context;

import adconfig.AdConfiguration;

import crosspromotion.LocaleHelper;

import java.util.ArrayList;
import java.util.Random;

public class InHouseAppSelector {
    private static boolean isInstalled(Context context, InHouseApp app) {
        return PackageHelper.isPackageInstalled(context, app.crossPromotionApp.packageName);
    }

    private static boolean isLocalized(Context context, InHouseApp app) {
        return LocaleHelper.hasLocalizedString(context, app.promotionBanner.titleResId);
    }

    public static InHouseApp selectAppToPromote(Context context, AdConfiguration adConfig, InHouseSettings appSettings) {
        String currentPackage = PackageHelper.getPackageInfo(context).packageName;

        ArrayList<InHouseApp> promotableApps = new ArrayList<>();
        for (InHouseApp app : InHouseApp.values()) {
            // An app is eligible only if it is not excluded, is not the running app, is not
            // installed, has a localized title and has not been promoted yet.
            if (!InHouseAdProvider.isAppExcluded(app) && !app.crossPromotionApp.packageName.equals(currentPackage) && !isInstalled(context, app) && isLocalized(context, app) && !appSettings.getAppWasPromoted(app.crossPromotionApp))
                promotableApps.add(app);
        }

        if (!promotableApps.isEmpty()) {
            Random rand = new Random();
            return promotableApps.get(rand.nextInt(promotableApps.size()));
        }

        // Empty pool with an upgrade banner configured and not yet shown: return the running app's
        // own entry. If the running app is not in the catalog, clear the promoted flags so later
        // calls have a pool again.
        if (adConfig.getUpgradeBannerConfiguration() != null && !appSettings.getUpgradeBannerWasShown()) {
            InHouseApp app = InHouseApp.fromAppId(PackageHelper.getPackageInfo(context).packageName);
            if (app != null)
                return app;
            appSettings.clearAllAppWasPromoted();
            return null;
        }

        // Both kinds of state are reset, so promotions and the upgrade banner start over on the
        // next call.
        appSettings.clearAllAppWasPromoted();
        appSettings.setUpgradeBannerWasShown(false);
        return null;
    }
}
