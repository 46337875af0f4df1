package app.carousel

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R

/** Makes a plain colour drawable; [kind] 7 is the menu sheet's row divider. */
class ColorDrawableProvider(private val context: Context, private val kind: Int) : () -> ColorDrawable {
    override fun invoke(): ColorDrawable = when (kind) {
        7 -> ColorDrawable(ContextCompat.getColor(context, R.color.menu_divider))
        else -> throw IllegalArgumentException("No colour drawable of kind $kind")
    }
}
