/*
 * A RecyclerView holder that exposes its CodeTemplateView as a typed property.
 */
package templates

import com.zenrolio.barcodeplus.ui.screen.templates.CodeTemplateView
import androidx.recyclerview.widget.RecyclerView

class TemplateViewHolder(val view: CodeTemplateView) : RecyclerView.ViewHolder(view)
