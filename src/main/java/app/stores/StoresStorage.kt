package app.stores

import android.content.Context
import com.zenrolio.barcodeplus.R

object StoresStorage {
    /** The names of the enabled stores, in the order of R.array.store_names. */
    fun getStores(context: Context): List<String> {
        val names = context.resources.getStringArray(R.array.store_names)
        return StoreOptions.properties.indices.filter { StoreOptions.properties[it].get() }.map { names[it] }
    }
}
