/*
 * Shows template items in a RecyclerView, each in a CodeTemplateView built in code. Binding passes
 * the holder and item to bindListener, then sets the view's locked state and attaches a click
 * listener for that item.
 */
package templates

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.barcodeplus.ui.screen.templates.CodeTemplateView
import app.history.CommonClickListener
import kotlin.math.roundToInt

/**
 * A view is marked locked only when its item is Pro-only and this flag is false; the flag is var
 * so callers can change it after creation.
 */
class TemplatesAdapter(val items: List<TemplateItem>, var locked: Boolean, val bindListener: (TemplateViewHolder, TemplateItem) -> Unit, val clickListener: (TemplateItem) -> Unit) : RecyclerView.Adapter<TemplateViewHolder>() {

    override fun getItemCount(): Int = this.items.size

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val item = this.items[position]
        this.bindListener.invoke(holder, item)
        // This runs after bindListener, so it overrides any locked state the listener set.
        holder.view.locked = item.isProOnly && !this.locked
        val listener = CommonClickListener(4, this, item)
        holder.view.setOnClickListener(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val context = parent.context
        val view = CodeTemplateView(context)
        // Both -1 values are MATCH_PARENT, for width and height.
        val params = ViewGroup.MarginLayoutParams(-1, -1)
        // Converts 6 dp using the system display metrics; for example, density 3.0 gives 18 px on
        // every side.
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6.0f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        params.setMargins(margin, margin, margin, margin)
        view.layoutParams = params
        // Each new view starts fully transparent.
        view.alpha = 0.0f
        return TemplateViewHolder(view)
    }
}
