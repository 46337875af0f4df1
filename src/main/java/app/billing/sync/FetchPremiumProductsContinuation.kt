/*
 * Collects the config's event flow into a fresh list with the state holder and value 1; fails with
 * ClassCastException unless the config is a PurchaseConfigImpl.
 */
package app.billing.sync

import app.state.StateHolder

suspend fun PurchaseConfig.fetchPremiumProducts(state: StateHolder) {
    val list = ArrayList<Any>()
    (this as PurchaseConfigImpl).eventFlow.collect(

        ProductCollector(list, state, 1)
    )
}
