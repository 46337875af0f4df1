/*
 * Supplies ViewModel creation extras, preferring a caller-given producer and falling back to the
 * owner's default extras or empty extras.
 */
package templates

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer:  (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) :  () -> CreationExtras  {

    override fun invoke(): CreationExtras {
        val producer =extrasProducer
        // A null producer, or one that returns null, falls through to the owner's extras.
        if (producer != null) {
            val extras = producer()
            if (extras != null) {
                return extras
            }
        }

        // Reading the lazy value creates the owner here if it has not been made yet.
        val value = ownerLazy.value
        val factoryOwner = value as? HasDefaultViewModelProviderFactory
        return if (factoryOwner != null) {
            factoryOwner.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory get empty extras.
            CreationExtras.Empty
        }
    }
}
