package app.stores

import app.scanner3.ScannerSettings

/**
 * The stores the result screen offers for a product, as their enabled flags in ScannerSettings.
 * The order matches R.array.store_names.
 */
object StoreOptions {
    /** One store's enabled flag, read and written through ScannerSettings. */
    class Option(val get: () -> Boolean, val set: (Boolean) -> Unit)

    val properties: List<Option>
        get() = ScannerSettings.instance.let {
            listOf(
                Option({ it.googleStoreEnabled }, { v -> it.googleStoreEnabled = v }),
                Option({ it.amazonStoreEnabled }, { v -> it.amazonStoreEnabled = v }),
                Option({ it.ebayStoreEnabled }, { v -> it.ebayStoreEnabled = v }),
                Option({ it.walmartStoreEnabled }, { v -> it.walmartStoreEnabled = v }),
            )
        }
}
