package app.rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.zenrolio.foundation.android.userinteraction.R

/** What the rating screen shows for each star count (1 to 5), and its store hand-off. */
object GeoFormatter {
    @JvmStatic
    fun imageFor(rating: Int): Int = when (rating) {
        1 -> R.drawable.ic_angry
        2 -> R.drawable.ic_disappointed
        3 -> R.drawable.ic_blushing_face
        4 -> R.drawable.ic_smiling_face_with_heart_eyes
        else -> R.drawable.ic_mind_blowing
    }

    @JvmStatic
    fun titleFor(rating: Int): Int = when (rating) {
        1 -> R.string.dismal_message
        2 -> R.string.satisfactory_message
        3 -> R.string.great_message
        4 -> R.string.love_this_message
        else -> R.string.mind_blowing_message
    }

    @JvmStatic
    fun descriptionFor(rating: Int): Int = when (rating) {
        1, 2 -> R.string.rating_description_low
        3, 4 -> R.string.rating_description_mid
        else -> R.string.rating_description_high
    }

    /** The submit button's text; the store rating (5) names the store, given as the format argument. */
    @JvmStatic
    fun buttonTextFor(rating: Int): Int =
        if (rating >= 5) R.string.rating_button_store else R.string.rating_button_feedback

    /**
     * Starts intent if some app takes it, and tells whether one did. The user asked for it, so
     * the app's gate on starting other apps lets it through.
     */
    @JvmStatic
    fun tryStartActivity(context: Context, intent: Intent): Boolean = try {
        context.startActivity(Intent(intent).putExtra("allow_start_activity", true))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
