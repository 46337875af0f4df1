package app.barcode.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.barcode.convert.ActivityResultHelper
import androidx.lifecycle.ViewModelProvider
import barcode.Barcode as Barcode2
import database.AppDatabaseHolder
import app.barcode.render.BarcodeBitmapRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import repository.BarcodeRepository as Repository

class BarcodeShareViewModel(
    val barcodeRepository: Repository,
    generateBarcodeBitmapUtils: BarcodeBitmapRenderer
) : ViewModel() {

    val barcodeBitmapUtils: BarcodeBitmapRenderer = generateBarcodeBitmapUtils
    /**
     * Null means no selection yet. filterNotNull holds back the query until ids are set, and
     * flatMapLatest drops the query of the previous ids when new ones are set (the query follows
     * the database, so it never finishes by itself).
     */
    val selectedBarcodeState = MutableStateFlow<List<Long>?>(null)
    // Loads the barcodes once a selection has been set
    val barcodes = selectedBarcodeState.filterNotNull().flatMapLatest(BarcodeByIdsQuery(this)::query)
        .flowOn(Dispatchers.Default)
    /** The ids of the selected barcodes, in the order they were selected. */
    val barcodeListState = MutableStateFlow<List<Long>>(emptyList())

    /** How many barcodes are selected. */
    val sortedBarcodes = barcodeListState.map { it.size }

    /**
     * combine waits until each source has emitted once, so nothing is emitted before a selection
     * has loaded.
     */
    val combinedState = combine(barcodeListState, barcodes) { ids, list -> list.filter { it.id in ids } }
        .flowOn(Dispatchers.Default)
    val loadingState = MutableStateFlow(false)
    val isLoading = loadingState.asStateFlow()

    fun setLoading(loading: Boolean) {
        loadingState.update { loading }
    }

    /** Shows these barcodes in place of the current ones. */
    fun setBarcodes(barcodes: List<Barcode2>) {
        selectedBarcodeState.update { barcodes.map { it.id } }
    }

    companion object {
        /** Builds the view model over the app's database; the activity and its fragment share it. */
        val Factory = viewModelFactory {
            initializer {
                BarcodeShareViewModel(
                    Repository(AppDatabaseHolder.database),
                    BarcodeBitmapRenderer(ActivityResultHelper(checkNotNull(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]))),
                )
            }
        }
    }
}
