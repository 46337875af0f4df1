/*
 * Returns the viewModelStore of the owner held by the lazy, resolving the lazy on first use. A
 * value that is not an owner fails the cast.
 */
package app.barcode.menu

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerLazy: Lazy<*>) : () -> ViewModelStore {
  public override operator fun invoke(): ViewModelStore =
      (ownerLazy.value as ViewModelStoreOwner).viewModelStore
}
