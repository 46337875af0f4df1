/*
 * Yields the initializer's creation extras when one is given, else the host activity's defaults,
 * which requires an attached fragment.
 */
package app.barcode.share

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val initializer: (() -> CreationExtras)?,
    private val activity: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return initializer?.invoke()
            ?: activity.requireActivity().defaultViewModelCreationExtras
    }
}
