package consent

/** Why the ads start flow (consent and messages) stopped; every reason but Disabled lets ads start. */
enum class StopReason {
    MessageReceived,
    CriticalError,
    ConsentNeeded,
    Disabled,
    FeatureDisabled,
    MessageLoadFailed,
    MessageNeeded,
    MobileAdsDelayed,
    ServiceDisabled,
}
