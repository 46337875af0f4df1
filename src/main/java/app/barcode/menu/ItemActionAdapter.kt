package app.barcode.menu

import barcode.Barcode

/**
 * Bound reference that hands a barcode to [BarcodeListFragment.openBarcodeResult] ([kind] 0)
 * or to [BarcodeMenuViewModel.showMenu] (any other [kind]).
 */
class ItemActionAdapter(
    private val kind: Int,
    private val receiver: Any,
) : Function1<Barcode, Unit> {
    override fun invoke(barcode: Barcode) {
        // A receiver whose type does not match its kind fails with ClassCastException on the first
        // call.
        when (kind) {
            0 -> (receiver as BarcodeListFragment).onBarcodeItemClicked(barcode)
            else -> (receiver as BarcodeMenuViewModel).showMenu(barcode)
        }
    }
}
