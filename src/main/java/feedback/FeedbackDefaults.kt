/*
 * Declares an empty singleton object with no members.
 */
package feedback

object FeedbackDefaults
