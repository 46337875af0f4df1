package com.zenrolio.foundation.advertising.inhouse

import android.content.SharedPreferences
import settings.SettingsProvider

/**
 * What the in-house banners have shown in the current cycle, kept in preferences under keys that
 * start with [scopedSettingsPrefix].
 */
open class InHouseSettings @JvmOverloads constructor(
    private val settingsProvider: SettingsProvider = SettingsProvider.DEFAULT,
) {
    open val scopedSettingsPrefix: String
        get() = "in-house-settings"

    private val preferences: SharedPreferences
        get() = settingsProvider.getPreferences()

    private fun key(name: String) = "$scopedSettingsPrefix.$name"

    private fun flag(name: String) = preferences.getBoolean(key(name), false)

    private fun setFlag(name: String, value: Boolean) = preferences.edit().putBoolean(key(name), value).apply()

    var blackFridayBannerWasShown: Boolean
        get() = flag("blackFridayBannerWasShown")
        set(value) = setFlag("blackFridayBannerWasShown", value)

    var subscribeBannerWasShown: Boolean
        get() = flag("subscribeBannerWasShown")
        set(value) = setFlag("subscribeBannerWasShown", value)

    var crossPromoBannerWasShown: Boolean
        get() = flag("crossPromoBannerWasShown")
        set(value) = setFlag("crossPromoBannerWasShown", value)

    fun getAppWasPromoted(app: CrossPromoBannerApp): Boolean = flag("promoted." + app.name)

    fun setAppWasPromoted(app: CrossPromoBannerApp) = setFlag("promoted." + app.name, true)

    fun clearAllAppWasPromoted() {
        val editor = preferences.edit()
        CrossPromoBannerApp.entries.forEach { editor.remove(key("promoted." + it.name)) }
        editor.apply()
    }

    /** The priority group whose apps are offered now; High first. */
    val inHouseBannerPriorityGroup: InHouseAppPriority
        get() = InHouseAppPriority.entries[preferences.getInt(key("priorityGroup"), 0)]

    /** Moves on to the next group, after Low back to High (Disabled is never offered). */
    fun updatePriorityGroup() {
        val next = (inHouseBannerPriorityGroup.ordinal + 1) % InHouseAppPriority.Disabled.ordinal
        preferences.edit().putInt(key("priorityGroup"), next).apply()
    }
}
