package text

import android.content.Context
import android.widget.TextView
import app.item.ParcelableItem

/** Texts of the feature cards, held as ParcelableItem (a string resource or a plain text). */
object LayoutMetrics {
    /** The item's text in [context]. */
    @JvmStatic
    fun resolve(item: ParcelableItem, context: Context): CharSequence = item.getText(context)

    /** Shows the item's text in [view]. */
    @JvmStatic
    fun bindText(view: TextView, item: ParcelableItem) {
        view.text = item.getText(view.context)
    }
}
