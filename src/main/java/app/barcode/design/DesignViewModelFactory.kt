/*
 * Builds the design screen's view model around the saved state handle that the base factory
 * supplies. The two repositories share one database instance. Only DesignViewModel or one of its
 * supertypes can be requested; any other class throws IllegalArgumentException.
 */
package app.barcode.design

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.barcode.convert.ActivityResultHelper
import repository.BarcodeRepository
import database.AppDatabaseHolder
import repository.BarcodeStyleRepository as ScanHistoryDao
import com.zenrolio.barcodeplus.data.db.AppDatabase

class DesignViewModelFactory(
    applicationContext: Context,
    owner: SavedStateRegistryOwner,
    bundle: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, bundle) {

    /**
     * The context is kept so that each created view model gets an ActivityResultHelper built on
     * it.
     */
    val context: Context = applicationContext

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // isAssignableFrom accepts DesignViewModel or a supertype, and the unchecked cast to T
        // relies on that check.
        if (!modelClass.isAssignableFrom(DesignViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        val db: AppDatabase = AppDatabaseHolder.database
        return DesignViewModel(
            DesignStateStore(handle),
            ActivityResultHelper(context),
            BarcodeRepository(db),
            ScanHistoryDao(db),
            ContrastUtils,
        ) as T
    }
}
