/*
 * Supplies the host activity's view model store for the fragment; invoking it before the fragment
 * is attached throws.
 */
package app.barcode.share

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
