/*
 * Supplies exactly one row: a header inflated from header_item, whose title is the given group's
 * string resource.
 */
package app.ui.barcodes

import com.zenrolio.barcodeplus.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderAdapter(
    private val group: HeaderGroup,
) : RecyclerView.Adapter<HeaderViewHolder>() {


    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.header_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // The text is resolved from the group's resource id on every bind, so it follows the
        // current configuration's strings.
        holder.title.text = holder.itemView.context.getString(group.titleResId)
    }

}
