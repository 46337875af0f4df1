/*
 * Supplies the owner's ViewModelStore, reading it afresh on every invocation.
 */
package app.barcode.screen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner as ViewModelOwner

class ViewModelStoreGetter(
    private val owner: ViewModelOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
