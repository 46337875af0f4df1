/*
 * Adds each vertical scroll step to lastValue and moves minValue. It resets minValue to maxValue
 * below zero, shifts it opposite to dy while within thumbOffset, and sets it to trackLength beyond
 * that.
 */
package app.barcode.design

import androidx.recyclerview.widget.RecyclerView

class ScrollOffsetListener(private val fragment: QrCodeDesignFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val state = fragment.scrollState
        val lastValue = state.lastValue
        val newValue = lastValue + dy
        state.lastValue = newValue
        if (newValue < 0) {
            state.minValue = state.maxValue
        } else if (newValue <= state.thumbOffset) {
            val trackLength = state.trackLength.toFloat()
            val minValue = state.minValue
            val maxValue = state.maxValue
            // For example, minValue 100 with dy 30 and a range of 0 to 200 gives 70. coerceIn
            // requires trackLength to be no greater than maxValue.
            state.minValue =
                (minValue - dy.toFloat()).coerceIn(trackLength, maxValue.toFloat())
        } else {
            state.minValue = state.trackLength.toFloat()
        }
    }
}
