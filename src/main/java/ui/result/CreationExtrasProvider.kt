/*
 * Supplies view model creation extras from the optional getter, or the activity's default extras
 * when the getter itself is null.
 */
package ui.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val getter: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return getter?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
