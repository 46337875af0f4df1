package app.drawing

import android.graphics.Canvas

/** Draws the picture of one item of the design lists (a shape, a logo) into its bounds. */
interface ItemDrawer {
    val altColor: Int
    val color: Int
    val size: Float

    fun setBounds(left: Float, top: Float, right: Float, bottom: Float)

    fun draw(canvas: Canvas)

    /** The tile's background behind the picture. */
    fun fillColor(): Int = altColor

    /** The free margin between the tile's edge and the picture. */
    fun contentPadding(): Float = size

    /** The colour of the tile's touch ripple. */
    fun rippleColor(): Int = color
}
