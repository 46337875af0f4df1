/*
 * Lays out a flat list of providers as rows of five, with one RecyclerView item per row, and
 * tracks one selected cell and a lock flag. updateItems rebuilds the rows and resets the whole
 * list, and setLocked rebinds every row. selectPosition sends IndexedSelection payloads so that
 * only the two affected cells toggle their selected state. Full binds push each row's providers
 * into its IconContainer and configure every child preview.
 */
package app.title.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import app.barcode.design.toPixels
import app.barcode.design2.ColorPreviewView
import app.barcode.design2.Dimensions
import app.barcode.design2.IconContainer
import app.barcode.design2.IndexedSelection
import app.barcode.design2.StateProvider
import app.history.CommonClickListener

internal class CodePartPreviewAdapter(
    private var locked: Boolean,
    private val itemClickListener: (StateProvider) -> Unit
) : RecyclerView.Adapter<CodePartRowViewHolder>() {

    private val columns = 5
    /**
     * Holds the selected cell, with width as the row and height as the column. It starts at (0,
     * 0), so the first cell counts as selected before any selectPosition call.
     */
    private val selectedPosition = Dimensions(0, 0)
    private var items: List<StateProvider> = emptyList()
    private var rows: List<List<StateProvider>> = emptyList()

    fun updateItems(list: ArrayList<StateProvider>) {
        items = list
        // For example, 12 providers become rows of 5, 5 and 2, so the last row can hold fewer than
        // columns items.
        rows = items.chunked(columns)
        notifyDataSetChanged()
    }

    fun setLocked(locked: Boolean) {
        // Returning early on an unchanged value avoids rebinding every row for nothing.
        if (this.locked == locked) {
            return
        }
        this.locked = locked
        // No payload is sent, so each row goes through the full bind and picks up the new lock
        // flag.
        notifyItemRangeChanged(0, rows.size)
    }

    fun selectPosition(position: Int) {
        // Example: position 7 gives row 1 and column 2. If the old cell was (0, 0), row 0 gets
        // IndexedSelection(0, false) and row 1 gets IndexedSelection(2, true).
        val newSelectedRow = position / columns
        val newSelectedColumn = position % columns
        val oldSelectedRow = selectedPosition.width
        val oldSelectedColumn = selectedPosition.height
        if (oldSelectedRow != newSelectedRow || oldSelectedColumn != newSelectedColumn) {
            selectedPosition.width = newSelectedRow
            selectedPosition.height = newSelectedColumn
            notifyItemChanged(
                oldSelectedRow,
                IndexedSelection(oldSelectedColumn, false)
            )
            notifyItemChanged(
                newSelectedRow,
                IndexedSelection(newSelectedColumn, true)
            )
        }
    }

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: CodePartRowViewHolder, position: Int) {
        val container = holder.itemView as IconContainer
        val rowItems = rows[position]
        val locked = this.locked
        val selectedColumnPosition = selectedPosition
        try {
            container.updateChildren(rowItems)
            // rowItems[i] throws IndexOutOfBoundsException when the container has more children
            // than this row has providers, and the catch below handles that case.
            for (i in 0 until container.childCount) {
                val colorPartView = container.getChildAt(i) as ColorPreviewView
                val provider = rowItems[i]
                colorPartView.isSelected =
                    selectedColumnPosition.width == position && selectedColumnPosition.height == i
                colorPartView.setPreviewDrawer(provider.getSettings())
                colorPartView.setLocked(provider.isEnabled() && !locked)
                colorPartView.setOnClickListener(CommonClickListener(1, container, provider))
            }
        } catch (error: IndexOutOfBoundsException) {
            for (i in 0 until container.childCount) {
                val colorPartView = container.getChildAt(i) as ColorPreviewView
                colorPartView.doOnLayout {
                    container.isSelected = false
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: CodePartRowViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only IndexedSelection payloads are handled, and each touches just the one child it
        // names. Other payload types are ignored. getChildAt yields null for an index past the
        // last child, and the safe cast turns that into a no-op.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload is IndexedSelection) {
                    val child = (holder.itemView as IconContainer).getChildAt(payload.index)
                    val container = child as? ColorPreviewView
                    container?.isSelected = payload.enabled
                }
            }
        } else {
            // With no payloads, the base implementation falls through to the full two-argument
            // bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CodePartRowViewHolder {
        return CodePartRowViewHolder(
            IconContainer(parent.context).also {
                it.layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                    setMargins(
                        12f.toPixels(),
                        2f.toPixels(),
                        12f.toPixels(),
                        0
                    )
                }
                it.orientation = LinearLayout.HORIZONTAL
                it.setChildrenCapacity(columns)
                it.setClickListener(itemClickListener)
            }
        )
    }
}
