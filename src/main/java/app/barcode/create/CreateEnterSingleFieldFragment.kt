/*
 * Collects a single phone number. The field takes phone-class input, shows a phone hint and an
 * error text, and uses a Done IME action. The keyboard opens when the view is built and is hidden
 * in onStop.
 */
package app.barcode.create

import android.os.Bundle
import android.text.InputType
import android.view.View
import app.barcode.listeners.ButtonActionListener
import app.keyboard.hideKeyboard
import app.viewbinding3.viewBinding
import createbase.BaseCreateFragment
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterSingleFieldBinding

public class CreateEnterSingleFieldFragment : BaseCreateFragment(R.layout.fragment_create_enter_single_field) {

    override val titleRes: Int = R.string.text_phone

    internal val binding: FragmentCreateEnterSingleFieldBinding by viewBinding(FragmentCreateEnterSingleFieldBinding::bind)

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputField.apply {
            setInputType(InputType.TYPE_CLASS_PHONE)
            setHint(R.string.text_phone)
            setError(R.string.text_error_enter_phone_number)
            setImeActionDone()
            showKeyboard()
        }
        // Both barcode and phoneBarcode may be null, and either one skips the pre-fill. Otherwise
        // the stored number seeds the field.
        barcode?.phoneBarcode
            ?.let { binding.inputField.setText(it.number) }
        binding.confirmButton.setOnClickListener(ButtonActionListener(this, 12))
    }

    companion object
}
