/*
 * Wraps a single Android Context, exposed read-only through the context property.
 */
package app.context

import android.content.Context

class ContextHolder(context: Context) {
    val context = context
}
