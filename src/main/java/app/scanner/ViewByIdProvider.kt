/*
 * Finds a view by id inside the given view through ViewLookup.requireViewById each time it is
 * invoked.
 */
package app.scanner

import android.view.View
import app.view.ViewLookup

class ViewByIdProvider(
    val view: View,
    val id: Int
) : () -> View {
    override fun invoke(): View = ViewLookup.requireViewById(id, view)
}
