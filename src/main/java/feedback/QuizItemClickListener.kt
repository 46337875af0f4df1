package feedback

import android.view.View

/**
 * Checks the tapped option, unchecks the one checked before, and tells the listener which option
 * the user chose.
 */
class QuizItemClickListener(
    private val adapter: QuizAdapter,
    private val holder: QuizItemViewHolder,
    private val itemResId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val previous = adapter.selectedIndex
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView_NO_POSITION) return
        adapter.selectedIndex = position
        if (previous != -1 && previous != position) adapter.notifyItemChanged(previous)
        adapter.notifyItemChanged(position)
        holder.clickListener(itemResId, true)
    }

    private companion object {
        const val RecyclerView_NO_POSITION = -1
    }
}
