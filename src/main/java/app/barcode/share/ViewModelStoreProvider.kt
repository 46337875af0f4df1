/*
 * Returns the owner's view model store, reading it again on every call.
 */
package app.barcode.share

import app.backpress.ViewModelHost

class ViewModelStoreProvider(private val owner: ViewModelHost) : () -> Any {
    override fun invoke(): Any {
        return owner.viewModelStore
    }
}
