/*
 * Calls the wrapped function again on every invoke and returns the owner it produces.
 */
package app.barcode.design

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    val function: () -> ViewModelStoreOwner,
) : () -> Any? {
    override fun invoke(): Any = function()
}
