/*
 * Collects the two parts of an SMS code, a phone number and a message body. The view bound as
 * messageInputField is set up for phone-class input and receives the stored phoneNumber.
 * numberInputField is a multi-line text field capped at 1000 characters and receives the stored
 * message. The keyboard opens when the view is built and closes in onStop.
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
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterSmsBinding

class CreateEnterSmsFragment : BaseCreateFragment(R.layout.fragment_create_enter_sms) {

    override val titleRes: Int = R.string.title_enter_sms_data

    internal val binding: FragmentCreateEnterSmsBinding by viewBinding(FragmentCreateEnterSmsBinding::bind)

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageInputField.apply {
            setTitle(R.string.text_number)
            setInputType(InputType.TYPE_CLASS_PHONE)
            setHint(R.string.text_phone)
            showKeyboard()
        }
        binding.numberInputField.apply {
            setTitle(R.string.text_enter_message)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setHint(R.string.hint_message_text)
            setMinLineCount(3)
            setMaxLength(1000)
            setIsSingleLine(false)
        }
        binding.sendButton.setOnClickListener(ButtonActionListener(this, 13))

        // This whole step is skipped when no barcode or no SMS payload is held, so both fields
        // stay blank.
        barcode?.smsBarcode?.let {
            binding.numberInputField.setText(it.message)
            binding.messageInputField.setText(it.phoneNumber)
        }
    }

    companion object
}
