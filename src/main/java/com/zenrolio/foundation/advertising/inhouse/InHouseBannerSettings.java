/*
 * Scopes InHouseSettings to in-house banners by returning the "in-house" prefix from
 * getScopedSettingsPrefix.
 */
package com.zenrolio.foundation.advertising.inhouse;

import settings.SettingsProvider;

public class InHouseBannerSettings extends InHouseSettings {
    public static final String SETTINGS_PREFIX = "in-house";

    public InHouseBannerSettings(SettingsProvider settingsProvider) {
        super(settingsProvider);
    }

    @Override
    public String getScopedSettingsPrefix() {
        return SETTINGS_PREFIX;
    }
}
