/*
 * Feeds a looping image carousel: it reports Int.MAX_VALUE items and maps each position back into
 * the drawable list with a modulo, so scrolling appears endless. Each item is a wrap-content
 * ImageView with its alpha read from a dimension resource, bounds adjusted to the drawable's
 * aspect ratio and StringUtils.toPixels(8, 1) side margins.
 */
package app.carousel

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.view.WinBackFeaturesCarousel
import resourceutils.ResourceFloats
import util.StringUtils
import widget.CarouselLayoutParams

class WinBackCarouselAdapter(
    @JvmField val carousel: WinBackFeaturesCarousel,
    @JvmField val items: List<Int>
) : RecyclerView.Adapter<CarouselViewHolder>() {

    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // With three images, position 7 shows items[1]; an empty list makes the modulo throw
        // ArithmeticException.
        holder.image.setImageResource(items[position % items.size])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val imageView = ImageView(carousel.context)
        imageView.layoutParams = CarouselLayoutParams(-2, -2)
        imageView.alpha = ResourceFloats.get(imageView.context.resources, R.dimen.winback_carousel_item_alpha)
        imageView.adjustViewBounds = true

        val pixels = StringUtils.toPixels(8, 1)
        val margins = imageView.layoutParams as? ViewGroup.MarginLayoutParams
        // Top and bottom margins are each set to the sum of the existing top and bottom margins,
        // read with a safe cast that falls back to 0.
        val topMargin = margins?.topMargin ?: 0
        val bottomMargin = margins?.bottomMargin ?: 0
        val marginTopBottom = topMargin + bottomMargin

        // This cast requires CarouselLayoutParams to be a MarginLayoutParams; otherwise it throws
        // ClassCastException.
        val margins2 = imageView.layoutParams as ViewGroup.MarginLayoutParams
        margins2.leftMargin = pixels
        margins2.topMargin = marginTopBottom
        margins2.rightMargin = pixels
        margins2.bottomMargin = marginTopBottom

        imageView.layoutParams = margins2

        return CarouselViewHolder(imageView)
    }
}
