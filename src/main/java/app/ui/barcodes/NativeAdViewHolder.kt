/*
 * Holds the full-width container that NativeAdAdapter fills with an ad view.
 */
package app.ui.barcodes

import androidx.recyclerview.widget.RecyclerView
import app.ui.FullWidthFrameLayout

class NativeAdViewHolder(
    val view: FullWidthFrameLayout,
) : RecyclerView.ViewHolder(view)
