package app.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Pairs a child view of [recyclerView] with the view holder that contains it. */
class ViewToHolderMapper(
    private val recyclerView: RecyclerView,
    private val variant: Int,
) : (View) -> Pair<View, RecyclerView.ViewHolder?> {

    /**
     * Every variant produces the same pairing. The holder is null when the view is not inside
     * recyclerView.
     */
    override fun invoke(view: View): Pair<View, RecyclerView.ViewHolder?> = when (variant) {
        0 -> view to recyclerView.findContainingViewHolder(view)
        1 -> view to recyclerView.findContainingViewHolder(view)
        else -> view to recyclerView.findContainingViewHolder(view)
    }
}
