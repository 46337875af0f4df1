/*
 * Slides a view in from below once layout is done: on the first global layout it unregisters
 * itself, offsets the view by the content height, and springs its translationY back to 0.
 */
package app.rating

import android.view.View
import android.view.ViewTreeObserver
import androidx.dynamicanimation.animation.DynamicAnimation
import app.animation.getSpring
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen

class TranslateInOnLayout : ViewTreeObserver.OnGlobalLayoutListener {
    private val view: View
    private val screen: EmpowerRatingScreen;

    constructor(view: View, screen: EmpowerRatingScreen) {
        this.view = view
        this.screen = screen
    }

    override fun onGlobalLayout() {
        // Removed first so that later layout passes don't restart the slide.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.translationY = screen.contentView.height.toFloat()
        val translationYProperty = DynamicAnimation.TRANSLATION_Y
        val spring = view.getSpring(translationYProperty)
        spring.animateToFinalPosition(0.0f)
    }
}
