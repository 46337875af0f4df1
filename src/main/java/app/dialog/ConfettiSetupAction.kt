package app.dialog

import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import nl.dionsegijn.konfetti.KonfettiView

/** Case 0 builds the confetti particle system; any other case closes the dialog. */
class ConfettiSetupAction(
    val dialog: InteractionDialog,
    val caseIndex: Int,
) : () -> Any {

    /**
     * Case 0 returns the configured particle system; every other case returns Unit.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                val konfettiView: KonfettiView = dialog.konfettiView
                val particleSystem = ta.c_2(konfettiView)
                val velocity = particleSystem.b
                particleSystem.c = intArrayOf(
                    0xF05D72,
                    0xFFE560,
                    0xD1F7FF,
                    0x5BB5CF
                )
                // checkNotNull throws IllegalStateException if a confetti drawable cannot be
                // loaded.
                val bigRectangle = wa.c_2(checkNotNull(c2.b_2.getDrawable(dialog, R.drawable.confetti_big_rectangle)))
                val roundedSquare = wa.c_2(checkNotNull(c2.b_2.getDrawable(dialog, R.drawable.confetti_rounded_square)))
                val triangle = wa.c_2(checkNotNull(c2.b_2.getDrawable(dialog, R.drawable.confetti_triangle)))
                // Null shapes are dropped so the array handed over never holds null.
                particleSystem.e = arrayOf<wa.e_2?>(
                    wa.d_2.a,
                    wa.b_2.b,
                    bigRectangle,
                    roundedSquare,
                    triangle
                ).filterNotNull().toTypedArray()
                particleSystem.d = arrayOf<wa.f_2?>(
                    wa.f_2(12, 6f),
                    wa.f_2(10, 5f),
                    wa.f_2(8, 4f)
                ).filterNotNull().toTypedArray()
                // A 0 to 359 degree range, in radians, sends particles in every direction.
                velocity.a = Math.toRadians(0.0)
                velocity.b = Math.toRadians(359.0)
                particleSystem.f.b = 1500L
                particleSystem.f.a = true
                // Negative speeds are clamped to zero
                val minSpeed = 2f
                val maxSpeed = 5f
                // With 2 and 5 neither clamp applies, so both speeds pass unchanged.
                velocity.c = if (minSpeed < 0f) 0f else minSpeed
                velocity.d = if (maxSpeed < 0f) 0f else maxSpeed
                return particleSystem
            }

            else -> {
                // Closing the dialog is the only effect of a non-zero case.
                dialog.finish()
                return Unit
            }
        }
    }
}
