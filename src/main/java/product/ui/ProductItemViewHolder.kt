/*
 * RecyclerView holder for one product row; it keeps its adapter and gets its binding through
 * ProductItemBinder.
 */
package product.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewbinding.viewBinding

class ProductItemViewHolder(val adapter: ProductListAdapter<*>, view: View) : RecyclerView.ViewHolder(view) {
    val binding by viewBinding(ProductItemBinder(this))
}
