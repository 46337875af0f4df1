package app.ui.mode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import barcode.color.FillMode
import barcode.style.ColorStyle
import barcode.style.LinearGradient
import barcode.style.NoColorSpec
import barcode.style.RadialGradient
import barcode.style.Solid
import colorpicker.ColorSlot as GradientPosition
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The colour picker's state, kept in saved state under the keys that [GradientSettingsStore] and the
 * picker's handlers write: the fill type, the position being edited, the start and end colours and
 * the linear gradient's angle. It starts from the style the picker was opened with (its argument).
 */
class ColorPickerViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val savedStateHelper = GradientSettingsStore(savedStateHandle)

    /** True while the start (end) colour's text is not a colour. */
    val startColorErrorFlow = MutableStateFlow(false)
    val endColorErrorFlow = MutableStateFlow(false)

    /** Premium, as the design screen knows it: gradients need it. */
    val proState = MutableStateFlow(false)

    init {
        if (!savedStateHandle.contains("KEY_SAVED_GRADIENT_TYPE")) {
            @Suppress("DEPRECATION")
            when (val style = savedStateHandle.get<ColorStyle>(ColorPickerDialog.KEY_STYLE)) {
                is LinearGradient -> start(FillMode.LINEAR, style.startColorInt, style.endColorInt, style.angle)
                is RadialGradient -> start(FillMode.RADIAL, style.centerColorInt, style.edgeColorInt, 0)
                is Solid -> start(FillMode.SOLID, style.colorInt, style.colorInt, 0)
                NoColorSpec, null -> start(FillMode.SOLID, DEFAULT_COLOR, DEFAULT_COLOR, 0)
            }
        }
    }

    val gradientType = savedStateHelper.createSavedProperty(FillMode.SOLID, "KEY_SAVED_GRADIENT_TYPE")
    val gradientPosition = savedStateHelper.createSavedProperty(GradientPosition.END, "KEY_SAVED_GRADIENT_POSITION")
    val startColor = savedStateHelper.createSavedProperty(DEFAULT_COLOR, "KEY_SAVED_START_COLOR")
    val endColor = savedStateHelper.createSavedProperty(DEFAULT_COLOR, "KEY_SAVED_END_COLOR")
    val angle = savedStateHelper.createSavedProperty(0, "KEY_SAVED_GRADIENT_ANGLE")

    private fun start(type: FillMode, start: Int, end: Int, angle: Int) {
        savedStateHelper.saveGradientType(type)
        savedStateHelper.saveGradientPosition(if (type == FillMode.SOLID) GradientPosition.END else GradientPosition.START)
        savedStateHelper.savedStateHandle["KEY_SAVED_START_COLOR"] = start
        savedStateHelper.saveEndColor(end)
        savedStateHelper.savedStateHandle["KEY_SAVED_GRADIENT_ANGLE"] = angle
    }

    /** An opaque colour from #RRGGBB, or null for any other text. */
    fun parseHexColor(text: String): Int? {
        val hex = text.trim().removePrefix("#")
        if (hex.length != 6) return null
        return hex.toIntOrNull(16)?.let { it or 0xFF000000.toInt() }
    }

    /** The style as chosen: a solid fill takes the end colour. */
    fun colorStyle(): ColorStyle = when (gradientType.value) {
        FillMode.SOLID -> Solid(endColor.value)
        FillMode.LINEAR -> LinearGradient(startColor.value, endColor.value, angle.value)
        FillMode.RADIAL -> RadialGradient(startColor.value, endColor.value)
    }

    companion object {
        private const val DEFAULT_COLOR = 0xFF000000.toInt()
    }
}
