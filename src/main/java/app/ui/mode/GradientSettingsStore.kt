/*
 * Wraps a SavedStateHandle so that gradient type, end colour and selected slot are written under
 * fixed keys. It also exposes any key as a StateFlow that follows later writes to the handle.
 */
package app.ui.mode

import androidx.annotation.ColorInt
import androidx.lifecycle.SavedStateHandle as s0_2
import barcode.color.FillMode
import colorpicker.ColorSlot as GradientPosition
import kotlinx.coroutines.flow.StateFlow as StateFlowWrapper

class GradientSettingsStore(
    val savedStateHandle: s0_2,
) {
    fun saveGradientType(gradientType: FillMode) {
        savedStateHandle[KEY_SAVED_GRADIENT_TYPE] = gradientType
    }

    fun saveEndColor(
        @ColorInt endColor: Int,
    ) {
        savedStateHandle[KEY_SAVED_END_COLOR] = endColor
    }

    fun saveGradientPosition(gradientPosition: GradientPosition) {
        savedStateHandle[KEY_SAVED_GRADIENT_POSITION] = gradientPosition
    }

    fun <T> createSavedProperty(
        initialValue: T,
        key: String,
    ): StateFlowWrapper<T> {
        // getStateFlow yields the stored value if present, else initialValue. Every later write
        // through the handle updates the flow, including the raw-key writes made by the listeners.
        val state =
            savedStateHandle.getStateFlow(key, initialValue)
        return state
    }

    /**
     * The listeners write these same key strings directly, so readers and writers must keep the
     * strings identical.
     */
    companion object {
        private const val KEY_SAVED_END_COLOR = "KEY_SAVED_END_COLOR"
        private const val KEY_SAVED_GRADIENT_POSITION = "KEY_SAVED_GRADIENT_POSITION"
        private const val KEY_SAVED_GRADIENT_TYPE = "KEY_SAVED_GRADIENT_TYPE"
    }
}
