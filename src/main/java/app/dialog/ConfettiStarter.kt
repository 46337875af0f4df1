package app.dialog

import android.view.View
import android.view.ViewGroup
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog

class ConfettiStarter(
    val dialog: InteractionDialog,
) : () -> Unit {

    override fun invoke() {
        // Does nothing unless the config asks for confetti.
        if (dialog.config.showConfetti) {
            val confettiView = dialog.confetti
            val view: View = b2.d_2.a(dialog, android.R.id.content)
            val contentView = view as ViewGroup
            // Width comes from the first child of the content view, read after layout.
            val confettiListSource = contentView.getChildAt(0)
            val width = confettiListSource.width
            val firstListStart = -50.0f
            // With a 1080px width this spans -50 to 1130, reaching past both edges.
            val firstListEnd = width + 50.0f
            val secondListStart = -150.0f
            // Start and end are both -150, so the second range is a single point.
            val secondListEnd = -150.0f
            confettiView.a.apply {
                a = firstListStart
                b = firstListEnd
                c = secondListStart
                d = secondListEnd
            }
            val v = ua.a_2()
            v.b = 400
            v.c = false
            with(confettiView) {
                h = ua.d_2(
                    a,
                    b,
                    g,
                    d,
                    e,
                    c,
                    f,
                    v
                )
                i.d.add(this)
                i.invalidate()
            }
        }
    }
}
