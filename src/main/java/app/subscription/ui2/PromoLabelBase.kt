package app.subscription.ui2

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The promo label over a plan button: one line whose text, background and size follow the
 * [PromotionStyle] set with [setStyle]; the vertical and horizontal plan layouts each draw it
 * their own way.
 */
internal abstract class PromoLabelBase(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The style last set, or null before the first one. */
    var promotionStyle: PromotionStyle? = null
        private set

    open val maxTextSize: Int get() = textSize.toInt()
    open val minTextSize: Int get() = textSize.toInt()
    open val horizontalPadding: Int get() = paddingLeft
    open val compoundDrawableBounds: Rect? get() = null

    abstract fun getPromotionText(style: PromotionStyle): String

    abstract fun setPromoText(text: String, animate: Boolean)

    abstract fun setBackgroundInternal(promotionStyle: PromotionStyle)

    /** One centred line with the subclass's horizontal padding. */
    fun initialize() {
        maxLines = 1
        gravity = Gravity.CENTER
        setPaddingRelative(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
    }

    /** Shows [style]: its background first, then its text, fitted to the label. */
    fun setStyle(style: PromotionStyle) {
        promotionStyle = style
        setBackgroundInternal(style)
        setPromoText(getPromotionText(style), true)
    }
}
