/*
 * Creates a typed view binding for a view holder by calling the binding class's static bind(View)
 * on the holder's item view.
 */
package ui.viewbinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

class ViewHolderViewBinder<T : ViewBinding>(val viewBindingClass: Class<T>) {

    // Static bind(View) of the generated binding class, resolved once
    private val bindingMethod: Method by lazy { viewBindingClass.getMethod("bind", View::class.java) }

    /**
     * The lazy lookup runs on the first call. If the class has no public bind(View), getMethod
     * throws NoSuchMethodException.
     */
    @Suppress("UNCHECKED_CAST")
    fun bind(viewHolder: RecyclerView.ViewHolder): T {
        return bindingMethod.invoke(null, viewHolder.itemView) as T
    }
}
