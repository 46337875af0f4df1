/*
 * Binds a fixed list of PurchaseFeature to RecyclerView rows: each row inflates item_feature and
 * shows one feature's title and text in its two text views.
 */
package purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.R

/** Lists the purchase screen's features, one item_feature row each. */
class FeatureAdapter(private val features: List<PurchaseFeature>) : RecyclerView.Adapter<FeatureAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the layout lacks the id, so a changed item_feature fails
         * when the row is created rather than when it is bound.
         */
        val title: TextView = view.requireViewById<TextView>(R.id.tvTitle)
        val description: TextView = view.requireViewById<TextView>(R.id.tvDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_feature, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = features[position].title
        holder.description.text = features[position].text
    }

    override fun getItemCount() = features.size
}
