/*
 * Declares an empty internal object with no members.
 */
package app.rating

internal object RatingDefaultsHolder
