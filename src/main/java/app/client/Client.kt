package app.client

import android.content.Context

/**
 * A client made for a context, which tells [callback] what it hears. Only DispatchingFunction's
 * kind 1 makes one, and nothing creates that kind: what service it spoke to is not in the sources.
 */
class Client(val context: Context, val callback: ClientCallback)
