/*
 * Shows one CodeColorsDesignView per colour style category and passes colour-mode and colour-part
 * clicks through to the two listeners given at construction. A payload bind replaces only that
 * row's styles.
 */
package app.title.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.barcode.design2.CodeColorsDesignView
import app.barcode.design2.CodePartColorStyles
import app.barcode.design2.ColorPart as DesignLayer
import barcode.color.ColorMode

internal class ColorCategoryAdapter(
    private val colorModeListener: (ColorMode) -> Unit,
    private val codePartColorClickListener: (DesignLayer) -> Unit
) : RecyclerView.Adapter<ColorCategoryViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must notify it after
     * replacing the list.
     */
    var categories = emptyList<CodePartColorStyles>()

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ColorCategoryViewHolder, position: Int) {
        holder.itemView.run {
            this as CodeColorsDesignView
            setCodePartColorStyles(categories[position])
            // Listeners are set again on each full bind but not on payload binds, which keep the
            // ones set earlier.
            setColorPartClickListener(codePartColorClickListener)
            setColorModeListener(colorModeListener)
        }
    }

    override fun onBindViewHolder(
        holder: ColorCategoryViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            holder.itemView.run {
                this as CodeColorsDesignView
                // Only the first payload is read, and it must be a CodePartColorStyles, otherwise
                // the cast throws ClassCastException.
                setCodePartColorStyles(payloads[0] as CodePartColorStyles)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorCategoryViewHolder {
        val codeColorsDesignView = CodeColorsDesignView(parent.context)
        codeColorsDesignView.setLayoutParams(
            RecyclerView.LayoutParams(
                -1,
                -2
            )
        )
        return ColorCategoryViewHolder(codeColorsDesignView)
    }
}
