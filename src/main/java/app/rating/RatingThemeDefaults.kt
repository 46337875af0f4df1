/*
 * Gives RatingUtils.NONE as the default rating theme, read again on each access.
 */
package app.rating

internal object RatingThemeDefaults {
    val defaultTheme: Int get() = RatingUtils.NONE
}
