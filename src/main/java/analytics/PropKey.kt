package analytics

/** Keys of the event parameters and user properties that the app reports. */
object PropKey {
    const val goalUsageSession = "goal_usage_session"
    const val appVariant = "app_variant"
}
