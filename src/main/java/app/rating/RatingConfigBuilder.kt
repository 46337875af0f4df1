package app.rating

import android.content.Intent
import com.zenrolio.foundation.android.userinteraction.R

class RatingConfigBuilder(storeIntent: Intent) {
    val algorithmParams2: EmpowerRatingAlgorithmParams = EmpowerRatingAlgorithmParams()
    var darkTheme: Boolean? = null
    internal val emailParams2: List<String> = emptyList()
    val minRatingToRedirectToStore2 = 5
    var persistenceScope: String? = null
    val storeIntent2: Intent = storeIntent
    var style = R.style.RatingDialog_Default

    /**
     * Options the builder has no setter for keep their defaults: not forced, any star count,
     * portrait, the app's own vibration and sound settings, the dialog layout.
     */
    fun build(): RatingConfig = RatingConfig(
        storeIntent2, style, null, false, emailParams2, minRatingToRedirectToStore2, false,
        darkTheme, true, null, null, false, persistenceScope, false, algorithmParams2, false
    )
}
