/*
 * Plays the closing star animation: after a 600 ms pause every star animates its selection
 * concurrently, then, once all have finished and another 300 ms has passed, each star image fades
 * out over 300 ms.
 */
package app.rating

import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExitAnimationSequence {
    private val screen: EmpowerRatingScreen;

    constructor(screen: EmpowerRatingScreen) {
        this.screen = screen;
    }

    suspend fun run2() {
        delay(600L)
        // One child per star, given the star's zero-based position; returns when all have ended.
        coroutineScope {
            screen.starViews.forEachIndexed { index, starView ->
                launch { StarRatingCoroutine(starView, index).run() }
            }
        }
        delay(300L)
        val iterator = screen.starViews.iterator()

        while (iterator.hasNext()) {
            // The fades are started but not awaited, so run2 returns as they begin.
            iterator.next().starImage.animate().setDuration(300L).alpha(0.0f)
        }
    }
}
