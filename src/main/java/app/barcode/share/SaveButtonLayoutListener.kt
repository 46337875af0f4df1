package app.barcode.share

import android.view.View
import android.view.ViewGroup

/**
 * Waits for the save button's first layout, then gives the list the bottom padding that keeps its
 * last row clear of the button (height plus vertical margins) and stops listening.
 */
class SaveButtonLayoutListener(private val controller: SaveButtonInsetsController) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        val params = v.layoutParams as? ViewGroup.MarginLayoutParams
        val inset = v.height + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
        controller.bottomInset = inset.toFloat()
        val recycler = controller.recycler
        recycler.setPadding(recycler.paddingLeft, recycler.paddingTop, recycler.paddingRight, inset)
    }
}
