/*
 * Wraps one star's selection animation in a suspend run, passing the star index that
 * ExitAnimationSequence supplies to animateSelection.
 */
package app.rating

import com.zenrolio.foundation.android.userinteraction.rating.StarView

internal class StarRatingCoroutine {
    private val starView: StarView
    private val rating: Int;

    constructor(starView: StarView, rating: Int) {
        this.starView = starView
        this.rating = rating
    }

    suspend fun run() {
        this.starView.animateSelection(this.rating)
    }
}
