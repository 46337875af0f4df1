package app.callbacks

import app.client.ClientCallback

/** Hands what a client hears on to [callback]; [kind] is the caller's tag for it. */
class CallbackAction(val callback: ClientCallback, val kind: Int) : ClientCallback {
    override fun onResult(result: Any?) = callback.onResult(result)
}
