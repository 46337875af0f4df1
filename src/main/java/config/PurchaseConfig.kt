package config

/**
 * Switches for the app's prompts and paid features. All start in their release state; in debug
 * mode the launcher's extras may change them before the main screen is created.
 */
object PurchaseConfig {
    var enableRating = true
    var enableAds = true
    var enableSubscription = true
    var applyDialogs = true
    var applyConsent = true
    var displayDebugOnStart = false
    var enablePRO = false
}
