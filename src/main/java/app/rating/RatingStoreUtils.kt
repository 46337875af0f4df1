package app.rating

import app.logging.Logging
import app.text2.ViewUtils2

object RatingStoreUtils {
    @JvmStatic
    fun recordElapsedRatingTime(ratingSettings: DefaultRatingSettings, rating: Int) {
        // With no stored mark the mark reads as 0, so the stored time becomes the full current
        // epoch millis.
        val currentTimeMillis = System.currentTimeMillis()
        val preferences = ratingSettings.preferences
        // Record the elapsed time since the store was opened
        preferences.putLong("RATING_STORE_TIME", currentTimeMillis - preferences.getLong("RATING_STORE_TIME_MARK", 0L))
        // Clear the marker so this measurement isn't recorded again
        preferences.remove("RATING_STORE_TIME_MARK")
        Logging.logEvent(ViewUtils2.ratingReturnEvent(rating, ratingSettings.preferences.getLong("RATING_STORE_TIME", 0L)))
    }
}
