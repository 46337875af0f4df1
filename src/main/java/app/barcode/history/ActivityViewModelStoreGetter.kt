package app.barcode.history

import androidx.fragment.app.E_2
import androidx.lifecycle.Q0_2

class ActivityViewModelStoreGetter(
    private val fragment: E_2,
) : () -> Q0_2 {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun invoke(): Q0_2 {
        return fragment.requireActivity().getViewModelStore()
    }
}
