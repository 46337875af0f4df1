package widget

import androidx.recyclerview.widget.RecyclerView

/** Layout params of a carousel item (a RecyclerView child, with margins). */
class CarouselLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height)
