/*
 * Holds the square header image view created by HeaderAdapter.
 */
package app.title.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
