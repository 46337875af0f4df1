/*
 * Deferred lookup that resolves viewId against target through ViewLookup each time it is invoked.
 */
package app.scanner2

import android.view.View
import app.config2.ViewLookup

class RequireViewById(val target: View, val viewId: Int) : () -> View
{
    override fun invoke(): View = ViewLookup.requireViewById(viewId, target)
}
