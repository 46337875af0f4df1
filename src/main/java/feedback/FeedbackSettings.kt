package feedback

/**
 * Persisted feedback state: whether the user has once chosen an issue to report.
 */
interface FeedbackSettings {
    var issueWasSelected: Boolean
}
