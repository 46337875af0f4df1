/*
 * Displays a clickable label showing the time left until the active promotion period from
 * PromoScheduler ends, refreshed about once per second. The constructor styles the text and builds
 * a ripple background whose bottom corners are rounded. Unless the view is in a layout preview, it
 * then calls updateCountdown. updateCountdown formats the remaining time. If the view is attached,
 * it posts a LogoItem to the view's handler one second later. Otherwise it registers a
 * CountdownAttachListener, which posts that item once attachment happens, because View.getHandler
 * has no window handler before then.
 */
package app.chart

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R
import app.barcode.design.dimensionToPixelSize
import app.barcode.design.dimensionToPixels
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import promo2.PromoScheduler

/**
 * Displays the time remaining until the current promotion ends.
 */
class CountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        // Eight dp converted to pixels; only the two bottom corners use this radius.
        val cornerRadius = 8f.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP)
        val color = (ContextCompat.getColor(context, R.color.materialRed100))
        val textColor = (ContextCompat.getColor(context, R.color.colorAccent))

        // Set text properties
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        setTextColor(textColor)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textAlignment = View.TEXT_ALIGNMENT_CENTER

        // Only the vertical padding is replaced: 1 dp on top and 3 dp at the bottom, while left
        // and right keep whatever padding was already set.
        val topPadding = 1.dimensionToPixelSize(TypedValue.COMPLEX_UNIT_DIP)
        val bottomPadding = 3.dimensionToPixelSize(TypedValue.COMPLEX_UNIT_DIP)
        setPadding(
            paddingLeft,
            topPadding,
            paddingRight,
            bottomPadding
        )

        // Rounded corners
        val topRadius = 0f
        // RoundRectShape reads radii as x,y pairs clockwise from top-left, so the first four zeros
        // keep the top edge square.
        val bottomRadius = cornerRadius

        // Set the background
        val radii = floatArrayOf(
            topRadius,
            topRadius,  // top-left
            topRadius,
            topRadius,  // top-right
            bottomRadius,
            bottomRadius,  // bottom-right
            bottomRadius,
            bottomRadius // bottom-left
        )

        // The same shape backs both the fill and the ripple mask, so the press ripple is clipped
        // to the rounded outline.
        val shape = RoundRectShape(radii, null, null)
        val drawable = ShapeDrawable(shape)
        drawable.paint.color = color
        val mask = ShapeDrawable(shape)
        background = RippleDrawable(ColorStateList
            .valueOf(ContextCompat.getColor(context, R.color.ripple)), drawable,
            mask
        )

        // Clickable and focusable so the RippleDrawable receives press and focus states.
        isClickable = true
        isFocusable = true

        // Skipped in the layout editor so that the preview neither queries PromoScheduler nor
        // posts callbacks.
        if (!isInEditMode) {
            updateCountdown()
        }
    }

    /**
     * Shows the time left until the promotion ends and schedules the next update,
     * or hides the view when there is no promotion.
     */
    fun updateCountdown() {
        // Null means no active period or no end for it, which leads to the hidden branch below.
        val endDate = PromoScheduler.findActivePeriod()?.end()
        val text = if (endDate != null) {
            val endCal = endDate.calendar
            val msUntilEnd = endCal.timeInMillis - System.currentTimeMillis()

            // A period that has already ended shows all zeros instead of a negative time.
            if (msUntilEnd <= 0) {
                context.getString(R.string.cycle_time_format, 0, 0, 0)
            } else {
                val totalDuration = msUntilEnd.toDuration(DurationUnit.MILLISECONDS)
                // Splits the duration into parts. For example, 90,061,000 ms gives 1 day, 1 h, 1
                // min and 1 s, which selects the days plural. 3,725,000 ms gives 0 days and 1 h 2
                // min 5 s, which uses the plain format. days is a Long, so it is narrowed to Int
                // for the quantity.
                totalDuration.toComponents { days, hours, minutes, seconds, _ ->
                    when {
                        days > 0 -> resources.getQuantityString(
                            R.plurals.cycle_time_format_days, days.toInt(), days.toInt(), hours, minutes, seconds
                        )
                        else -> context.getString(R.string.cycle_time_format, hours, minutes, seconds)
                    }
                }
            }
        } else {
            // Returns before the scheduling step, so no further updates are posted once the view
            // is hidden.
            visibility = GONE
            return
        }

        this.text = text

        // The view's handler exists only while it is attached, so posting is possible only in this
        // branch.
        if (isAttachedToWindow) {
            // Schedule the next update
            handler.postDelayed(
                LogoItem(this), 1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            )
        } else {
            // The listener removes itself on attach and posts the first delayed update then. Each
            // detached call adds another listener.
            addOnAttachStateChangeListener(CountdownAttachListener(this, this))
        }
    }
}
