/*
 * Adapts a function that returns Any? into a supplier of ViewModelStoreOwner.
 */
package app.subscription

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProvider(private val provider: () -> Any?) : Lambda<ViewModelStoreOwner>(0),
    kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
    /**
     * The cast throws when the result is null or not an owner.
     */
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
