package app.links

/** Placements under which the settings screen opens the paywall. */
object LinkTargets {
    const val proTarget = "settings"
    const val secondaryTarget = "settings_trial"
}
