/*
 * ResultPreviewLoader, built from the activity's viewModel, runs as the block on
 * Dispatchers.Default while the caller suspends until it finishes.
 */
package ui.result

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResultActivityCoroutine(
    private val activity: ResultActivity
) {

    suspend fun run() {
        // viewModel is read on the caller's thread, before the dispatcher switch.
        val vm = activity.viewModel

        // Dispatchers.Default で実行
        withContext(Dispatchers.Default, ResultPreviewLoader(vm))
    }
}
