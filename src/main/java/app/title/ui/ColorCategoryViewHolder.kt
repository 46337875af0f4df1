/*
 * Holds a category row's CodeColorsDesignView for ColorCategoryAdapter.
 */
package app.title.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ColorCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view)
