package common

import androidx.recyclerview.widget.RecyclerView

object Extensions {
    /**
     * The binding of [holder]'s item view, made by [viewBinder] on first read and kept: a view
     * holder keeps its item view for life, so the binding never goes stale.
     */
    fun <VH : RecyclerView.ViewHolder, T> viewHolderBinding(holder: VH, viewBinder: (VH) -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { viewBinder(holder) }
}
