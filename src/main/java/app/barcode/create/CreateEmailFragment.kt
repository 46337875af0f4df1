/*
 * Builds the email entry form with address, cc, subject and body fields, prefills them from an
 * existing email barcode, and wires the confirm button to a ButtonActionListener. validateEmail is
 * an extension usable on any InputFieldView. It checks that field's text against Android's email
 * address pattern and flags the field itself on failure.
 */
package app.barcode.create

import android.os.Bundle
import android.text.InputType
import android.view.View
import app.barcode.listeners.ButtonActionListener
import app.keyboard.hideKeyboard
import createbase.BaseCreateFragment
import app.viewbinding3.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterEmailBinding
import com.zenrolio.barcodeplus.ui.view.InputFieldView

class CreateEmailFragment :
BaseCreateFragment(R.layout.fragment_create_enter_email) {

override val titleRes: Int = R.string.email_title
internal val binding by viewBinding(FragmentCreateEnterEmailBinding::bind)

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
super.onViewCreated(view, savedInstanceState)

with(binding.emailInputField) {
setTitle(R.string.email_create_input_title)
setHint(R.string.enter_email_address_hint)
setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
showKeyboard()
}

with(binding.ccInputField) {
setTitle(R.string.cc_title)
setHint(R.string.email_create_input_cc)
setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
}

with(binding.subjectInputField) {
setTitle(R.string.email_create_input_subject)
setHint(R.string.email_create_input_subject)
setMaxLength(300)
}

with(binding.bodyInputField) {
setTitle(R.string.email_body_hint)
setHint(R.string.email_body_title)
setMinLineCount(3)
setMaxLength(1000)
}

// Prefill comes after configuration, so the text lands in fields that already have their input
// types and limits.
barcode?.emailBarcode?.let { emailBarcode ->
binding.bodyInputField.setText(emailBarcode.body)
binding.emailInputField.setText(emailBarcode.email)
binding.subjectInputField.setText(emailBarcode.subject)
binding.ccInputField.setText(emailBarcode.cc)
}

binding.confirmButton.setOnClickListener(ButtonActionListener(this, 8))
}

/**
 * An empty field passes, so only text that is present but malformed is rejected. For example,
 * "name@" sets and shows the error and returns false, while "" returns true without touching the
 * field.
 */
internal fun InputFieldView.validateEmail(): Boolean {
if (text.isNotEmpty() && !android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
setError(R.string.enter_email_address_error)
showError()
return false
}
return true
}

override fun onStop() {
super.onStop()
hideKeyboard()
}

private companion object
}
