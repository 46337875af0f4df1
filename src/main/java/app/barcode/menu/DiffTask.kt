/*
 * Runs one of two fragment tasks chosen by kind: 0 rebuilds the adapter's item list and animates
 * the change with DiffUtil, while any other kind builds a dialog for the fragment's activity and
 * returns it.
 */
package app.barcode.menu

import app.history.BarcodeDiffCallback
import app.history.BarcodeItem
import androidx.recyclerview.widget.DiffUtil
import common.isFeatureActive
import products.ProductCatalog
import app.purchase2.PurchaseManager
import app.ui.DialogFactory
import util.AppFlags

class DiffTask(owner: BarcodeListFragment, kind: Int) : Function0<Any?> {
    private val owner = owner
    private val kind = kind

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val adapter = owner.getAdapter()
                val products = ProductCatalog.current.products
                val purchaseManager = PurchaseManager.getInstance()
                val hasPurchase = products.any { purchaseManager.isPurchased(it) }
                val isPro = PurchaseManager.isFeatureActive("Pro")
                // Only users with no purchased catalog product, no active Pro feature and no
                // premium override get decorated items; otherwise the list is reduced to plain
                // BarcodeItem entries, dropping anything else.
                val items = if (!hasPurchase && !isPro && !AppFlags.premiumOverride) {
                    adapter.decorateItems(adapter.items)
                } else {
                    adapter.items.filterIsInstance<BarcodeItem>()
                }
                // The adapter is notified of the changes before its list is replaced
                DiffUtil.calculateDiff(BarcodeDiffCallback(adapter.items, items)).dispatchUpdatesTo(adapter)
                adapter.items = items
            }
            else -> {
                val requireActivity = owner.requireActivity()
                return DialogFactory.create(requireActivity)
            }
        }

        return Unit
    }
}
