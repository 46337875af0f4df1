/*
 * Hides the progress bar, checks whether any store in the search result returned items, rebuilds
 * the content container's children in one of two layouts, and then fades the container in. A null
 * result and a result whose stores are all empty are handled alike.
 */
package ui.result

import android.view.animation.DecelerateInterpolator
import androidx.core.view.isGone
import barcode.Barcode
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity
import app.search.StoresSearchResult

class ResultBindLambda(
    private val activity: ResultActivity,
    private val barcode: Barcode
) {
    suspend operator fun invoke(result: StoresSearchResult?) {
        activity.binding.progressBar.isGone = true

        // Valid when at least one store returned items
        val isValid = result != null && result.value.any { (_, storeInfo) ->
            storeInfo.items.isNotEmpty()
        }

        activity.binding.contentContainer.apply {
            // With items, the search view takes index 0, followed by the result view, header and
            // product view, and the result is bound. Without items, the header takes index 0, no
            // search view is added and nothing is bound.
            if (isValid) {
                activity.logResultOpen(barcode, true)
                val product = activity.createSearchView(barcode.displayValue)
                val searchResult = activity.createResultView(barcode.displayValue)
                activity.clearResultViews()

                addView(activity.searchView, 0)
                addView(searchResult)
                addView(activity.resultHeader)
                addView(product)
                // This is skipped when resultView is null, and the lambda's parameter shadows the
                // outer result.
                activity.resultView?.bindSearchResult(result) { result ->
                    activity.handleProductClick(result)
                }
            } else {
                activity.logResultOpen(barcode, false)
                val product = activity.createSearchView(barcode.displayValue)
                val searchResult = activity.createResultView(barcode.displayValue)
                activity.clearResultViews()

                addView(activity.resultHeader, 0)
                addView(searchResult)
                addView(product)
            }
        }.animate()
            .alpha(1f)
            .setStartDelay(300)
            .setDuration(500)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
}
