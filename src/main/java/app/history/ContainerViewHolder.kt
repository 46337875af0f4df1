/*
 * Plain view holder for the LinearLayout that AdBannerFactory builds.
 */
package app.history

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class ContainerViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)
