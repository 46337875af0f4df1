/*
 * Shows a single styled text row in a RecyclerView, usable as a header section. The view is built
 * and filled in onCreateViewHolder, so binding has nothing left to do.
 */
package app.title.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.barcode.design.StringUtils

class TitleAdapter(
    private val title: String,
    private val paddingTop: Int,
    private val paddingBottom: Int,
): RecyclerView.Adapter<TextViewHolder>() {
    override fun getItemCount(): Int {
        // Exactly one row, so the only position is 0.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val textView = TextView(parent.context)
        textView.setTextAppearance(com.zenrolio.barcode.R.style.TextAppearance_Tvg_Body2)
        textView.setText(title)
        // Horizontal padding comes from StringUtils.toPixels(16, 1); the top and bottom values are
        // passed to setPadding as given, in pixels.
        val padding = StringUtils.toPixels(16, 1)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.setPadding(padding, paddingTop, padding, paddingBottom)
        textView.layoutParams = layoutParams
        return TextViewHolder(textView)
    }

    /**
     * Empty because the title is fixed at construction and set once when the view is created.
     */
    override fun onBindViewHolder(
        holder: TextViewHolder,
        position: Int
    ) {

    }
}
