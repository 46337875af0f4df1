package app.ui.barcodes

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the title view of a section header row.
 */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val title: TextView = itemView.findViewById(R.id.title)
}
