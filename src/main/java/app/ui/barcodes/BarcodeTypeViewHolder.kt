/*
 * Caches the icon and title views of one barcode type row.
 */
package app.ui.barcodes

import com.zenrolio.barcodeplus.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BarcodeTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * requireViewById throws if the layout lacks this id, so a mismatched layout fails when the
     * holder is created rather than at bind.
     */
    val icon: ImageView = androidx.core.view.ViewCompat.requireViewById(itemView, R.id.category_icon)

    val title: TextView = androidx.core.view.ViewCompat.requireViewById(itemView, R.id.category_title)
}
