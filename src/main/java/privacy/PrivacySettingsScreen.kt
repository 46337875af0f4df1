package privacy

/** A screen that offers the privacy options form and hears whether consent was given in it. */
interface PrivacySettingsScreen {
    fun onConsentResult(granted: Boolean)
}
