/*
 * Bound function reference whose invoke picks an action by kind: 0 sends a purchase-routing
 * command with the current purchase source to the receiving menu view model, while other kinds
 * call f on the receiver.
 */
package app.barcode.menu

import kotlin.jvm.internal.FunctionReferenceImpl
import products.PurchaseSource

class ReceiverActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    private val kind = kind

    override fun invoke() {
        when (kind) {
            0 -> {
                val menuViewModel = this.receiver as BarcodeMenuViewModel
                val source = PurchaseSource.current()
                menuViewModel.sendCommand(RoutePurchase(source, null))
            }
            // Kind 1 and every other non-zero kind run the same call.
            1 -> {
                (this.receiver as app.backpress.L_2).f()
            }
            else -> {
                (this.receiver as app.backpress.L_2).f()
            }
        }
    }
}
