/*
 * Same deferred lookup: each invocation resolves viewId against target through ViewLookup.
 */
package app.scanner2

import android.view.View
import app.config2.ViewLookup

class RequireViewByIdCopy(val target: View, val viewId: Int) : () -> View
{
    override fun invoke(): View = ViewLookup.requireViewById(viewId, target)
}
