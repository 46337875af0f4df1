/*
 * Builds the form for entering a location as signed decimal latitude and longitude, prefilled from
 * an existing location barcode. Two getters parse the typed text and check it against the
 * coordinate ranges. The confirm button hands this fragment to ButtonActionListener with the value
 * 11, and the keyboard is hidden once the fragment stops.
 */
package app.barcode.create

import android.os.Bundle
import android.text.InputType
import android.view.HapticFeedbackConstants
import android.view.View
import app.barcode.listeners.ButtonActionListener
import app.keyboard.hideKeyboard
import app.viewbinding3.viewBinding
import createbase.BaseCreateFragment
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterLocationBinding

class CreateLocationFragment : BaseCreateFragment(R.layout.fragment_create_enter_location) {
    override val titleRes: Int
        get() = R.string.create_location_title

    internal val binding by viewBinding(FragmentCreateEnterLocationBinding::bind)

    /**
     * Blank or non-numeric text parses to null, and null compared with true gives false, so such
     * text counts as invalid. The bounds are inclusive: 90 and -90 pass, while 90.5 fails.
     */
    val isLatitudeValid
        get() = binding.firstInputField.text.toDoubleOrNull()?.let { it <= 90.0 && it >= -90.0 } == true

    /**
     * This uses the same parsing as latitude, with inclusive ±180 bounds: 180 passes, while
     * -180.01 fails.
     */
    val isLongitudeValid
        get() = binding.secondInputField.text.toDoubleOrNull()
            ?.let { it <= 180.0 && it >= -180.0 } == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.firstInputField.run {
            setTitle(R.string.create_location_latitude)
            setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            setHint(R.string.create_location_latitude)
            setError(R.string.create_location_error_message)
            showKeyboard()
        }

        binding.secondInputField.run {
            setTitle(R.string.create_location_longitude)
            setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            setHint(R.string.create_location_longitude)
            setError(R.string.create_location_error_message)
        }

        // The stored numbers are written back as text, so the checks above read them the same way
        // as typed input.
        barcode?.locationBarcode?.run {
            binding.firstInputField.setText(latitude.toString())
            binding.secondInputField.setText(longitude.toString())
        }

        binding.confirmButton.setOnClickListener(ButtonActionListener(this, 11))
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    companion object
}
