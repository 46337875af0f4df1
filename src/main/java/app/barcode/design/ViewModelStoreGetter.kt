/*
 * Returns the view model store of a lazily resolved owner, resolving that owner on the first call.
 */
package app.barcode.design

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> Any? {
    override fun invoke(): Any = lazyOwner.value.viewModelStore
}
