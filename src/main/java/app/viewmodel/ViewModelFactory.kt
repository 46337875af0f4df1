/*
 * A single factory that ignores the creation extras and builds any requested class by passing its
 * Java class to JvmViewModelProviders.createViewModel.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders
import kotlin.reflect.KClass

public object ViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return JvmViewModelProviders.createViewModel(modelClass.java)
    }
}
