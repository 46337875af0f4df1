/*
 * Acts as a zero-argument function whose behaviour is fixed at construction by a case index. Case
 * 0 configures a particle system tied to the dialog's konfetti view, setting its colors, shapes,
 * sizes, direction, lifetime, fade and speed. That case returns the system without starting any
 * emission. Every other index finishes the dialog activity instead. The result is typed Any, so
 * callers tell the two outcomes apart by checking for a ParticleSystem or Unit.
 */
package app.dialog

import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import androidx.core.content.ContextCompat
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

/** Case 0 builds the confetti particle system; any other case closes the dialog. */
class ConfettiSetupAction(
    val dialog: InteractionDialog,
    val caseIndex: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Only the exact value 0 builds confetti; negative and larger indexes all fall through to
        // closing the dialog.
        when (caseIndex) {
            0 -> {
                val konfettiView: KonfettiView = dialog.konfettiView
                val particleSystem = ParticleSystem(konfettiView)
                particleSystem.addColors(
                    0xF05D72,
                    0xFFE560,
                    0xD1F7FF,
                    0x5BB5CF
                )
                // checkNotNull throws IllegalStateException if a drawable resource cannot be
                // loaded, so a missing confetti drawable fails here rather than later.
                val bigRectangle = Shape.DrawableShape(checkNotNull(ContextCompat.getDrawable(dialog, R.drawable.confetti_big_rectangle)), true)
                val roundedSquare = Shape.DrawableShape(checkNotNull(ContextCompat.getDrawable(dialog, R.drawable.confetti_rounded_square)), true)
                val triangle = Shape.DrawableShape(checkNotNull(ContextCompat.getDrawable(dialog, R.drawable.confetti_triangle)), true)
                // Every entry in this array is non-null, so the filter keeps all five shapes
                // before they are spread into the vararg call.
                particleSystem.addShapes(*arrayOf<Shape?>(
                    Shape.Square,
                    Shape.Circle,
                    bigRectangle,
                    roundedSquare,
                    triangle
                ).filterNotNull().toTypedArray())
                // Three sizes are listed from largest to smallest, and the filter keeps all three.
                particleSystem.addSizes(*arrayOf<Size?>(
                    Size(12, 6f),
                    Size(10, 5f),
                    Size(8, 4f)
                ).filterNotNull().toTypedArray())
                // A 0 to 359 degree range sends particles in every direction.
                particleSystem.setDirection(0.0, 359.0)
                // Each particle lives for 1500 milliseconds, and fade-out makes it disappear
                // gradually instead of vanishing at the end.
                particleSystem.setTimeToLive(1500L)
                particleSystem.setFadeOutEnabled(true)
                // Negative speeds are clamped to zero
                val minSpeed = 2f
                val maxSpeed = 5f
                particleSystem.setSpeed(if (minSpeed < 0f) 0f else minSpeed, if (maxSpeed < 0f) 0f else maxSpeed)
                // The system is returned unstarted; whoever calls this must start emission on it.
                return particleSystem
            }

            else -> {
                // Finishing the activity closes the dialog, and Unit marks that no particle system
                // was built.
                dialog.finish()
                return Unit
            }
        }
    }
}
