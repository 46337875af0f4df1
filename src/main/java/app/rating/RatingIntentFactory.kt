package app.rating

import android.content.Context
import android.content.Intent
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen

/** The intent that opens the rating screen with its config under "KEY_CONFIG". */
object RatingIntentFactory {
    @JvmStatic
    fun createIntent(context: Context, config: RatingConfig): Intent =
        Intent(context, EmpowerRatingScreen::class.java).putExtra("KEY_CONFIG", config)
}
