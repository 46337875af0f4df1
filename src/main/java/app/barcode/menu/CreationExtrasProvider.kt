/*
 * Supplies CreationExtras for a view model owner that is resolved lazily, preferring the caller's
 * producer over the owner's defaults.
 */
package app.barcode.menu

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<*>,
) : () -> CreationExtras {
  /**
   * Takes the producer's result if it is non-null. Otherwise it uses the owner's default extras
   * when the owner has a default factory, and falls back to CreationExtras.Empty.
   */
  public override operator fun invoke(): CreationExtras {
    val localExtrasProducer = extrasProducer
    if (localExtrasProducer != null) {
      val extras = localExtrasProducer()
      if (extras != null) return extras
    }
    val owner = ownerLazy.value as ViewModelStoreOwner?
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
  }
}
