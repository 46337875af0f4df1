/*
 * Supplies CreationExtras for a view model. When the optional producer exists and returns
 * non-null, its extras are used; otherwise the host activity's default extras are used.
 */
package ui.history

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class CreationExtrasLambda(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }

        // requireActivity throws IllegalStateException when the fragment is not attached.
        val depth = fragment.requireActivity()
        return depth.defaultViewModelCreationExtras
    }
}
