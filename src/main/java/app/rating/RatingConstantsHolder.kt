/*
 * Declares an empty private object with no members.
 */
package app.rating

private object RatingConstantsHolder
