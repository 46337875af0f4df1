/*
 * Holds a TextView as a RecyclerView row.
 */
package app.title.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class TextViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)
