/*
 * Shows one square image header at the top of a list. The adapter only creates the view and never
 * binds anything to it.
 */
package app.title.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.barcode.design.SquareImageView
import kotlin.math.roundToInt

internal class HeaderAdapter : RecyclerView.Adapter<HeaderViewHolder>() {

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            view = SquareImageView(parent.context).also {
                it.layoutParams = ViewGroup.MarginLayoutParams(
                    -1,
                    -2
                ).apply {
                    // Converts 16 to pixels with the system display metrics and rounds to the
                    // nearest pixel. The same margin goes on the left, top and right, with none at
                    // the bottom.
                    val margin = TypedValue.applyDimension(
                        1,
                        16f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt()
                    setMargins(margin, margin, margin, 0)
                }
            }
        )
    }
}
