/*
 * Fades in the empty-list view. When visible is true it uses search-result texts and a slower 600
 * ms curve; otherwise it uses the default texts and 200 ms. It then syncs ad visibility in the
 * list.
 */
package app.barcode.history

import android.view.animation.PathInterpolator

class EmptyViewAnimator(
    private val visible: Boolean,
    private val fragment: BarcodeSelectionFragment,
) {

    fun animate() {
        val emptyBinding = fragment.binding2.emptyView
        // Resetting to transparent makes each call restart the fade from zero; the animator starts
        // on its own at the next frame.
        emptyBinding.setAlpha(0f)
        if (visible) {
            emptyBinding.title.setText(fragment.emptySearchTitle)
            emptyBinding.subTitle.setText(fragment.emptySearchSubtitle)
            emptyBinding.animate()
                .setInterpolator(PathInterpolator(1f, 0f, 0.8f, 0f))
                .alpha(1f)
                .setDuration(600)
        } else {
            emptyBinding.title.setText(fragment.emptyTitleText)
            emptyBinding.subTitle.setText(fragment.emptySubTitleText)
            emptyBinding.animate()
                .alpha(1f)
                .setInterpolator(PathInterpolator(1f, 0f, 0.5f, 1f))
                .setDuration(200)
        }
        // Ads are hidden exactly when the search-empty state shows, and the rebuild applies that
        // to the rows.
        fragment.adapter.adsHidden = visible
        fragment.adapter.updateItems(fragment.adapter.rawItems)
    }
}
