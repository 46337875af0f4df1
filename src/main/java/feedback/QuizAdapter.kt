/*
 * Feeds a RecyclerView with one checkable option per string resource id, checking the row at
 * selectedIndex, where -1 means none. Each bind sets the row's text and installs a
 * QuizItemClickListener carrying the adapter, the holder and the resource id. Clicks are reported
 * through the itemClickListener that each view holder keeps.
 */
package feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class QuizAdapter(
    val items: List<Int>,
    val itemClickListener: (Int, Boolean) -> Unit,
    var selectedIndex: Int = -1,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    public override fun getItemCount(): Int {
        return this.items.size
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as QuizItemViewHolder
        val itemResId = this.items.get(position)
        var isSelected: Boolean
        // Only one position can equal selectedIndex, so at most one option shows as checked. A
        // change to selectedIndex shows on a row only when that row is rebound.
        if (this.selectedIndex == position) {
            isSelected = true
        } else {
            isSelected = false
        }
        itemHolder.binding.quizOption.setChecked(isSelected)
        itemHolder.binding.quizOption.setText(itemHolder.view.context.getString(itemResId))
        // Each bind sets a new listener, replacing the one left from the row's previous position.
        itemHolder.itemView.setOnClickListener(QuizItemClickListener(itemHolder.adapter, itemHolder, itemResId))
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = checkNotNull(LayoutInflater.from(parent.context).inflate(2131558520, parent, false))
        return QuizItemViewHolder(this, view, this.itemClickListener)
    }
}
