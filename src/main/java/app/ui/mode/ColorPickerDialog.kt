package app.ui.mode

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.barcode.design.ColorPickFunction
import app.barcode.design2.ColorPart
import app.viewbinding3.viewBinding
import barcode.color.FillMode
import barcode.style.ColorStyle
import barcode.style.LinearGradient
import barcode.style.NoColorSpec
import barcode.style.RadialGradient
import barcode.style.Solid
import colorpicker.ColorSlot
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutDialogColorPickerBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

/**
 * Picks the colour style of one part of the code: a solid colour, or a linear or radial gradient
 * whose two positions (start and end, or centre and edge) each take a colour. The colours come
 * from the palette or as #RRGGBB text. The choice goes back to the design screen as the fragment
 * result [REQUEST_KEY], with the part and the style.
 */
class ColorPickerDialog : DialogFragment(R.layout.layout_dialog_color_picker) {

    val binding by viewBinding(LayoutDialogColorPickerBinding::bind)

    private val fillMode = MutableStateFlow(FillMode.SOLID)
    private val slot = MutableStateFlow(ColorSlot.FIRST)
    private val firstColor = MutableStateFlow(DEFAULT_COLOR)
    private val secondColor = MutableStateFlow(DEFAULT_COLOR)
    private var angle = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            when (val style = requireArguments().getParcelable<ColorStyle>(KEY_STYLE)) {
                is Solid -> setColors(FillMode.SOLID, style.colorInt, style.colorInt)
                is LinearGradient -> setColors(FillMode.LINEAR, style.startColorInt, style.endColorInt).also { angle = style.angle }
                is RadialGradient -> setColors(FillMode.RADIAL, style.centerColorInt, style.edgeColorInt)
                NoColorSpec, null -> Unit
            }
        }
        binding.typePicker.onGradientTypeClickListener = { mode ->
            fillMode.value = mode
            if (mode == FillMode.SOLID) slot.value = ColorSlot.FIRST
            render()
        }
        binding.firstPositionPreview.setOnClickListener { slot.value = ColorSlot.FIRST; render() }
        binding.secondPositionPreview.setOnClickListener { slot.value = ColorSlot.SECOND; render() }
        binding.colorPalette.onColorSelected = { color ->
            if (slot.value == ColorSlot.FIRST) firstColor.value = color else secondColor.value = color
            render()
        }
        binding.firstInput.doAfterTextChanged { text -> parseColor(text)?.let { firstColor.value = it; updatePreview() } }
        binding.secondInput.doAfterTextChanged { text -> parseColor(text)?.let { secondColor.value = it; updatePreview() } }
        binding.button.setOnClickListener {
            setFragmentResult(REQUEST_KEY, bundleOf(KEY_PART to requireArguments().getString(KEY_PART), KEY_STYLE to colorStyle()))
            dismiss()
        }
        // The palette marks the colour of the position being edited.
        combine(
            slot,
            firstColor,
            secondColor,
            ColorPickFunction(4, this, ColorPickerDialog::class.java, "syncPalette", "syncPalette(Lcolorpicker/ColorSlot;II)V", 4, 1),
        ).launchIn(viewLifecycleOwner.lifecycleScope)
        render()
    }

    private fun setColors(mode: FillMode, first: Int, second: Int) {
        fillMode.value = mode
        firstColor.value = first
        secondColor.value = second
    }

    /** The style as chosen: a solid fill takes the first colour. */
    fun colorStyle(): ColorStyle = when (fillMode.value) {
        FillMode.SOLID -> Solid(firstColor.value)
        FillMode.LINEAR -> LinearGradient(firstColor.value, secondColor.value, angle)
        FillMode.RADIAL -> RadialGradient(firstColor.value, secondColor.value)
    }

    private fun render() {
        val gradient = fillMode.value != FillMode.SOLID
        binding.typePicker.setGradientType(fillMode.value)
        binding.secondGroup.isVisible = gradient
        binding.firstPositionPreview.isSelected = gradient && slot.value == ColorSlot.FIRST
        binding.secondPositionPreview.isSelected = gradient && slot.value == ColorSlot.SECOND
        setText(binding.firstInput, firstColor.value)
        setText(binding.secondInput, secondColor.value)
        updatePreview()
    }

    private fun updatePreview() {
        binding.stylePreview.setColorStyle(colorStyle())
    }

    private fun setText(input: android.widget.EditText, color: Int) {
        val text = "#%06X".format(color and 0xFFFFFF)
        if (parseColor(input.text) != color) input.setText(text)
    }

    /** An opaque colour from #RRGGBB, or null for any other text. */
    private fun parseColor(text: CharSequence?): Int? {
        val hex = text?.toString()?.trim()?.removePrefix("#") ?: return null
        if (hex.length != 6) return null
        return hex.toIntOrNull(16)?.let { it or 0xFF000000.toInt() }
    }

    companion object {
        const val REQUEST_KEY = "color_picker"
        const val KEY_PART = "part"
        const val KEY_STYLE = "style"
        private const val DEFAULT_COLOR = 0xFF000000.toInt()

        fun newInstance(part: ColorPart, style: ColorStyle) = ColorPickerDialog().apply {
            arguments = bundleOf(KEY_PART to part.name, KEY_STYLE to style)
        }
    }
}
