/*
 * Holds one row's IconContainer for the preview grid adapter.
 */
package app.title.ui

import androidx.recyclerview.widget.RecyclerView
import app.barcode.design2.IconContainer

internal class CodePartRowViewHolder(view: IconContainer) : RecyclerView.ViewHolder(view)
