/*
 * Yields the host activity's ViewModelStore, so the ViewModels are scoped to the activity.
 */
package app.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
