package ui.result

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResultLoader(
    private val resultActivity: ResultActivity
) {

    /**
     * Suspends the caller until the background task completes on Dispatchers.Default.
     */
    suspend fun load() {
        with(resultActivity.viewModel) {
            // Runs the view model's background work off the main thread
            withContext(Dispatchers.Default, ResultBackgroundTask(2, null))
        }
    }
}
