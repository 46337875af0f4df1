package ui.history

import Q2.c_2
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class CreationExtrasLambda(
    private val extrasProducer: Function0<c_2?>?,
    private val fragment: Fragment
) : Function0<c_2> {
    /**
     * Extras from the producer win. The activity's defaults are used when the producer is absent
     * or returns null.
     */
    override fun invoke(): c_2 {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }

        val depth = fragment.requireActivity()
        return depth.getDefaultViewModelCreationExtras()
    }
}
