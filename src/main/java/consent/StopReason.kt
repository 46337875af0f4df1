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
    // The consent request's own ends (ConsentManager, its form and status check).
    FAILED_TO_LOAD,
    FAILED_TO_SHOW,
    CONSENT_GRANTED,
    ALREADY_OBTAINED,
    NOT_REQUIRED,
    ALREADY_REQUESTED,
}
