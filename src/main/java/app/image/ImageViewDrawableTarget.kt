/*
 * Adapts an ImageView to the drawable target type by reading and writing its drawable directly.
 * Equality and hashing follow the wrapped view, so two targets over the same view count as equal.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** Drawable target that reads and sets the drawable of an ImageView. */
class ImageViewDrawableTarget(
    val imageView: ImageView,
) : DrawableTarget() {

    public override fun getDrawable(): Drawable? = imageView.getDrawable()

    public override fun setDrawable(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageViewDrawableTarget && this.imageView == other.imageView
    }

    public override fun hashCode(): Int = imageView.hashCode()
}
