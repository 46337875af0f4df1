/*
 * Calls the producer on every invocation and casts its result to ViewModelStoreOwner. Any other
 * type throws ClassCastException.
 */
package app.barcode.menu

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(private val producer: () -> Any) : () -> ViewModelStoreOwner {
  public override operator fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
