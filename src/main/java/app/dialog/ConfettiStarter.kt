/*
 * Starts a continuous confetti stream along a line above the dialog's content, but only when the
 * dialog config enables confetti. EntranceAnimator runs it as the end callback of the entrance
 * spring.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

class ConfettiStarter(
    val dialog: InteractionDialog,
) : () -> Unit {

    override fun invoke() {
        if (dialog.config.showConfetti) {
            val confettiView = dialog.confetti
            val view: View = ActivityCompat.requireViewById(dialog, android.R.id.content)
            val contentView = view as ViewGroup
            // The emitter width comes from the first child of the activity's content frame, which
            // must already be laid out or its width reads 0.
            val confettiListSource = contentView.getChildAt(0)
            val width = confettiListSource.width
            val firstListStart = -50.0f
            // The emitter spans 50 px past each side at a fixed y of -150, above the top; for
            // example, a width of 1080 gives x from -50 to 1130.
            val firstListEnd = width + 50.0f
            val secondListStart = -150.0f
            val secondListEnd = -150.0f
            confettiView.setPosition(firstListStart, firstListEnd, secondListStart, secondListEnd)
            // 400 particles a second for as long as the dialog shows; closing it stops them.
            confettiView.streamFor(400, Long.MAX_VALUE)
        }
    }
}
