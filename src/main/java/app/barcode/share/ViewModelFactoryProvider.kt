/*
 * Supplies the host activity's default view model factory; invoking it needs the fragment
 * attached, as requireActivity throws otherwise.
 */
package app.barcode.share

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.requireActivity().defaultViewModelProviderFactory
    }
}
