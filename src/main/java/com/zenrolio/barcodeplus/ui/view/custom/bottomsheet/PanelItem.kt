/*
 * A row view that inflates item_panel into itself and fills its icon, title and subtitle from
 * BottomSheetItem XML attributes. setTitle and setSubtitle can replace the two texts later from
 * code.
 */
package com.zenrolio.barcodeplus.ui.view.custom.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.barcodeplus.R

class PanelItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily on first use, which happens in init after inflation; the !! throws if
     * item_panel lacks this id.
     */
    private val iconView by lazy { findViewById<ImageView>(R.id.icon_image)!! }
    private val textView by lazy { findViewById<TextView>(R.id.title_text)!! }
    private val textSecondaryView by lazy { findViewById<TextView>(R.id.subtitle_text)!! }

    init {
        // Attaching with true adds the layout's views as children of this view, which the lazy
        // lookups above depend on.
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.item_panel, this, true))

        // An attribute left out of the XML gives a null drawable or text, so that part stays
        // empty.
        context.obtainStyledAttributes(attrs, R.styleable.BottomSheetItem).run {
            iconView.setImageDrawable(getDrawable(R.styleable.BottomSheetItem_icon))
            textView.text = getText(R.styleable.BottomSheetItem_title)
            textSecondaryView.text = getText(R.styleable.BottomSheetItem_subtitle)
            recycle()
        }
    }

    fun setTitle(title: String) {
        textView.text = title
    }

    fun setSubtitle(subtitle: String) {
        textSecondaryView.text = subtitle
    }
}
