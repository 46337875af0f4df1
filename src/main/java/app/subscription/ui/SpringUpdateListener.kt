/*
 * Applies a spring's progress f to a title when kind is 0 and to a background for any other kind.
 * The title fades in while sliding from its start offset to zero. The background blends from
 * transparent to the accent color and then gains elevation.
 */
package app.subscription.ui

import app.carousel.SpringAnimator
import app.spring.UpdateListener
import com.google.android.material.animation.ArgbEvaluatorCompat

internal class SpringUpdateListener(
    val target: Any,
    val kind: Int,
) : UpdateListener {
    override fun onUpdate(f: Float) {
        when (kind) {
            0 -> {
                val s = target as TitleSpringAnimator
                s.title.alpha = f
                s.title.translationY = s.startTranslationY * (1 - f)
            }
            else -> {
                val s = target as SpringAnimator
                // The color reaches the full accent color at f = 0.5 and stays there.
                val alpha = (2 * f).coerceIn(0F, 1F)
                val color = ArgbEvaluatorCompat.getInstance().evaluate(alpha, s.transparentColor, s.accentColor).toInt()
                // Elevation begins only past f = 0.5. For example, f = 0.75 gives (0.5 - 0.25) /
                // 0.5 = 0.5, times density.
                val alphaStart = ((0.5f - (1 - f)) / 0.5f).coerceIn(0F, 1F)
                s.view.setBackgroundColor(color)
                s.view.elevation = s.density * alphaStart
            }
        }
    }
}
