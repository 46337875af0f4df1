package haptics.feedback

/**
 * Implemented by an Application that keeps the user's haptic and sound preferences, for screens
 * configured without explicit flags.
 */
interface FeedbackPreferencesProvider {
    val isHapticFeedbackEnabled: Boolean
    val isSoundFeedbackEnabled: Boolean
}
