package feedback

/**
 * Implemented by the Application to give the feedback screen its configuration when the caller
 * passes none.
 */
interface FeedbackConfigProvider {
    fun getFeedbackConfig(): FeedbackConfig
}
