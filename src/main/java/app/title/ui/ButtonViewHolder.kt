/*
 * Holds a button row's view so the adapter can attach its click listener.
 */
package app.title.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ButtonViewHolder(val view: View) : RecyclerView.ViewHolder(view)
