/*
 * Supplies the view model store of an owner that is resolved lazily.
 */
package app.subscription

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import util.LazyValue
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val ownerLazy: LazyValue<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0),
    kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The owner is read from the lazy value on each call, not at construction.
        return ownerLazy.value.viewModelStore
    }
}
