/*
 * Runs ResultPreviewLoader for the view model on Dispatchers.Default and suspends until it
 * returns.
 */
package ui.result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResultLoadLambda(private val viewModel: ResultViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            ResultPreviewLoader(viewModel).invoke(this)
        }
    }
}
