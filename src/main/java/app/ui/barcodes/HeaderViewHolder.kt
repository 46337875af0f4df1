/*
 * Keeps the title view of a header row, found once through requireViewById, which throws if the id
 * is absent.
 */
package app.ui.barcodes

import com.zenrolio.barcodeplus.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val title: TextView = androidx.core.view.ViewCompat.requireViewById(itemView, R.id.title)
}
