package app.ui.mode

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.barcode.design.ColorPickFunction
import app.barcode.design.QrCodeDesignFragment
import app.barcode.design2.ColorPart
import app.viewbinding3.viewBinding
import barcode.color.FillMode
import barcode.style.ColorStyle
import colorpicker.ColorSlot as GradientPosition
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutDialogColorPickerBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Picks the colour style of one part of the code: a solid colour, or a linear or radial gradient
 * whose two positions (start and end, or centre and edge) each take a colour. The colours come
 * from the palette or as #RRGGBB text; a linear gradient turns by 45 degrees. A gradient without
 * premium shows the unlock group. The choice goes back to the design screen as the fragment
 * result [REQUEST_KEY], with the part and the style.
 */
class ColorPickerDialog : DialogFragment(R.layout.layout_dialog_color_picker) {

    val binding by viewBinding(LayoutDialogColorPickerBinding::bind)

    /** The picker's state; the handlers below write it through its savedStateHelper. */
    val viewModel: ColorPickerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.typePicker.onGradientTypeClickListener = GradientTypeSelectionHandler(this, 0)
        binding.colorPalette.onColorSelected = GradientTypeSelectionHandler(this, 1)
        binding.firstPositionPreview.setOnClickListener(GradientClickListener(this, 0))
        binding.secondPositionPreview.setOnClickListener(GradientClickListener(this, 1))
        binding.iconFirst.setOnClickListener(GradientClickListener(this, 2))
        binding.iconThird.setOnClickListener(GradientClickListener(this, 3))
        binding.iconSecond.setOnClickListener(GradientClickListener(this, 4))
        binding.firstInput.addTextChangedListener(StartColorTextWatcher(this))
        binding.secondInput.addTextChangedListener(EndColorTextWatcher(this))
        binding.firstInput.onFocusChangeListener = GradientFocusListener(this, 0)
        binding.secondInput.onFocusChangeListener = GradientFocusListener(this, 1)
        binding.firstInput.setOnEditorActionListener(FocusClearingEditorListener())
        binding.secondInput.setOnEditorActionListener(FocusClearingEditorListener())
        binding.button.setOnClickListener {
            setFragmentResult(REQUEST_KEY, bundleOf(KEY_PART to requireArguments().getString(KEY_PART), KEY_STYLE to viewModel.colorStyle()))
            dismiss()
        }
        val scope = viewLifecycleOwner.lifecycleScope
        // Premium as the design screen holds it, kept current while the picker is open.
        (parentFragment as? QrCodeDesignFragment)?.viewModel?.isPro?.onEach { viewModel.proState.value = it }?.launchIn(scope)
        with(viewModel) {
            merge(gradientType, gradientPosition, startColor, endColor, angle, startColorErrorFlow, endColorErrorFlow, proState)
                .onEach { render() }.launchIn(scope)
            // A code field follows its colour when the colour changes elsewhere (palette, type);
            // text being typed that is not yet a colour stays as it is.
            startColor.onEach { setText(binding.firstInput, it) }.launchIn(scope)
            endColor.onEach { setText(binding.secondInput, it) }.launchIn(scope)
            // The palette marks the colour of the position being edited.
            combine(
                gradientPosition,
                startColor,
                endColor,
                ColorPickFunction(4, this@ColorPickerDialog, ColorPickerDialog::class.java, "syncPalette", "syncPalette(Lcolorpicker/ColorSlot;II)V", 4, 1),
            ).launchIn(scope)
        }
    }

    private fun render() = with(viewModel) {
        val gradient = gradientType.value != FillMode.SOLID
        binding.typePicker.setGradientType(gradientType.value)
        // The start position is a gradient's only; a solid fill edits the end colour.
        binding.secondGroup.isVisible = gradient
        binding.iconSecond.isVisible = gradientType.value == FillMode.LINEAR
        binding.firstPositionPreview.isSelected = gradient && gradientPosition.value == GradientPosition.START
        binding.secondPositionPreview.isSelected = gradient && gradientPosition.value == GradientPosition.END
        updateStartColorCode(gradient && gradientPosition.value == GradientPosition.START)
        updateEndColorCode(gradientPosition.value == GradientPosition.END)
        // The unlock group shows while a gradient is chosen without premium.
        updateUnlockGroupVisibility(gradient && !proState.value)
        binding.firstInput.error = if (startColorErrorFlow.value) getString(R.string.color_picker_invalid) else null
        binding.secondInput.error = if (endColorErrorFlow.value) getString(R.string.color_picker_invalid) else null
        binding.stylePreview.setColorStyle(colorStyle())
    }

    /** Marks the colour code field of the position being edited. */
    fun updateBackgroundOnFocus(view: View, isEnabled: Boolean) {
        view.isActivated = isEnabled
    }

    private fun setText(input: android.widget.EditText, color: Int) {
        if (viewModel.parseHexColor(input.text.toString()) != color) input.setText("#%06X".format(color and 0xFFFFFF))
    }

    companion object {
        const val REQUEST_KEY = "color_picker"
        const val KEY_PART = "part"
        const val KEY_STYLE = "style"

        fun newInstance(part: ColorPart, style: ColorStyle) = ColorPickerDialog().apply {
            arguments = bundleOf(KEY_PART to part.name, KEY_STYLE to style)
        }
    }
}
