package rating

import app.rating.RatingConfig

/**
 * Implemented by the Application to give the rating screen its configuration.
 */
interface RatingConfigProvider {
    fun getRatingConfig(): RatingConfig
}
