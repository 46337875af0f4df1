/*
 * Returns the activity's view with the given id on each call, and throws when no view has it.
 */
package app.rating

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat

internal class ActivityViewSupplierA(private val activity: Activity, private val viewId: Int) : () -> View {
    override fun invoke(): View {
        return ActivityCompat.requireViewById(this.activity, this.viewId)
    }
}
