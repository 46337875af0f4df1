package app.barcode.share

import androidx.lifecycle.ViewModel
import barcode.Barcode2
import app.barcode.render.BarcodeBitmapRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import repository.Repository

class BarcodeShareViewModel(
    val barcodeRepository: Repository,
    generateBarcodeBitmapUtils: BarcodeBitmapRenderer
) : ViewModel() {

    val barcodeBitmapUtils: BarcodeBitmapRenderer = generateBarcodeBitmapUtils
    /**
     * Null means no selection yet. filterNotNull holds back the query until ids are set, and
     * flatMapConcat finishes each query flow before it starts the next.
     */
    val selectedBarcodeState = MutableStateFlow<List<Long>?>(null)
    // Loads the barcodes once a selection has been set
    private val barcodes = SelectedBarcodesFlow(selectedBarcodeState.filterNotNull().flatMapConcat(BarcodeByIdsQuery(this)))
        .flowOn(Dispatchers.Default)
    val barcodeListState = MutableStateFlow<List<Barcode2>>(emptyList())

    private val sortedBarcodes = SortedBarcodeFlow(BarcodeListFlow(barcodeListState))

    /**
     * combine waits until each source has emitted once, so nothing is emitted before a selection
     * has loaded.
     */
    val combinedState = combine(barcodeListState, barcodes, MainFragment(this))
        .flowOn(Dispatchers.Default)
    private val loadingState = MutableStateFlow(false)
    val isLoading = loadingState.asStateFlow()

    fun setLoading(loading: Boolean) {
        loadingState.update { loading }
    }
}
