/*
 * Supplies the activity's view-model store, reading it each time the lambda is invoked rather than
 * at construction.
 */
package app.scanner

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(
    val componentActivity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = componentActivity.viewModelStore
}
