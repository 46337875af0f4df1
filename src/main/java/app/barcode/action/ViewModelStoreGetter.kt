/*
 * Returns the activity's viewModelStore, typed as Any, on each call.
 */
package app.barcode.action

import app.backpress.r_2

class ViewModelStoreGetter(
    private val activity: r_2
) : () -> Any {

    override fun invoke(): Any = activity.viewModelStore
}
