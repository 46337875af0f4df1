package app.rating

import android.content.Intent

class RatingConfigBuilder(storeIntent: Intent) {
    val algorithmParams2: EmpowerRatingAlgorithmParams = EmpowerRatingAlgorithmParams()
    var darkTheme: Boolean? = null
    internal val emailParams2: List<String> = emptyList()
    val minRatingToRedirectToStore2 = 5
    internal var persistenceScope2: String? = null
    val storeIntent2: Intent = storeIntent
    /**
     * The setter is internal, so code outside this module can read it but not change it.
     */
    var styleResId2 = R.style.RatingDialog_Default
        internal set
}
