package app.ui.mode

import androidx.annotation.ColorInt
import androidx.lifecycle.s0_2
import flow.StateFlowWrapper
import gradient.FillMode

/**
 * Other classes read and write these keys as literal strings, so renaming a constant's value
 * breaks them.
 */
class GradientSettingsStore(
    val savedStateHandle: s0_2,
) {
    fun saveGradientType(gradientType: FillMode) {
        savedStateHandle.e(gradientType, KEY_SAVED_GRADIENT_TYPE)
    }

    fun saveEndColor(
        @ColorInt endColor: Int,
    ) {
        savedStateHandle.e(endColor, KEY_SAVED_END_COLOR)
    }

    fun saveGradientPosition(gradientPosition: GradientPosition) {
        savedStateHandle.e(gradientPosition, KEY_SAVED_GRADIENT_POSITION)
    }

    /**
     * Each call builds a new wrapper around the state for the given key.
     */
    fun <T> createSavedProperty(
        initialValue: T,
        key: String,
    ): StateFlowWrapper<T> {
        val state =
            savedStateHandle.c(initialValue, key)
        return StateFlowWrapper(state)
    }

    companion object {
        private const val KEY_SAVED_END_COLOR = "KEY_SAVED_END_COLOR"
        private const val KEY_SAVED_GRADIENT_POSITION = "KEY_SAVED_GRADIENT_POSITION"
        private const val KEY_SAVED_GRADIENT_TYPE = "KEY_SAVED_GRADIENT_TYPE"
    }
}
