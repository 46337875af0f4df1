/*
 * Supplies ViewModel creation extras, using the initializer's result and falling back to the
 * owner's defaults when the initializer is absent or returns null.
 */
package app.barcode.screen

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ViewModelOwner

class CreationExtrasProvider(
    private val initializer: (() -> CreationExtras?)?,
    private val owner: ViewModelOwner
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return initializer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
