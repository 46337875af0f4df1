package app.title.ui

import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R

/**
 * The paints of the design list's preview band, made on first use: kind 0 fills the band with the
 * panel background, any other kind draws the divider under it.
 */
internal class LambdaAdapter(private val decoration: QrCodeItemDecoration, private val kind: Int) : () -> Paint {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(
            decoration.context,
            if (kind == 0) R.color.design_panel_background else R.color.color_el_stroke,
        )
    }
}
