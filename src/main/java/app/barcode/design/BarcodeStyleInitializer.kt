/*
 * Builds a one-shot flow that seeds saved state with a starting barcode style and colour mode,
 * then emits once so collectors know setup is done; nothing is written when a style is already
 * saved.
 */
package app.barcode.design

import android.net.Uri
import barcode.color.ColorMode
import barcode.style.BarcodeStyle
import barcode.style.NoColorSpec
import kotlinx.coroutines.flow.flow

/** Saves the initial barcode style and color mode unless a style is already saved, then emits [Unit]. */
@Suppress("NOTHING_TO_INLINE")
internal inline fun BarcodeStyleInitializer(stylesViewModel: DesignStateStore) = flow<Unit> {
    val stateStore = stylesViewModel.savedStateHandle
    if (stateStore.get<BarcodeStyle>("KEY_SAVED_BARCODE_STYLE") == null) {
        val barcodeStyleUri = stateStore.get<Uri>("KEY_ARG_DESIGN_BARCODE_STYLE_URI")
        val barcodeStyle = barcodeStyleUri?.let {
            // The style is parsed from the URI's last path segment, and a URI without one fails
            // checkNotNull.
            checkNotNull(it.lastPathSegment).jsonToStyle()
        } ?: BarcodeStyle.getDefaultStyle()
        stateStore["KEY_SAVED_BARCODE_STYLE"] = barcodeStyle
        stateStore["KEY_SAVED_COLOR_MODE"] = if (barcodeStyle.positionMarkerBorderColorStyle is NoColorSpec && barcodeStyle.positionMarkerCenterColorStyle is NoColorSpec) {
            ColorMode.FULL
        } else ColorMode.PARTS
    }
    emit(Unit)
}
