/*
 * Supplies CreationExtras for building a view model. It prefers the given producer, then the
 * owner's default extras when the owner has a default factory, and finally CreationExtras.Empty.
 */
package app.subscription

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import util.LazyValue
import viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: LazyValue<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0),
    kotlin.jvm.functions.Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A producer that returns null also falls through, and the lazy owner is read only in that
        // case or when no producer was given.
        return extrasProducer?.invoke()
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
