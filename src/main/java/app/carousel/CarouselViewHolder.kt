/*
 * Holds one ImageView, which also serves as the holder's root item view.
 */
package app.carousel

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class CarouselViewHolder(@JvmField val image: ImageView) : RecyclerView.ViewHolder(image)
