/*
 * Builds the contact entry form. onViewCreated configures six input fields and wires the confirm
 * button to a ButtonActionListener. When the base class holds a barcode with contact data, it then
 * copies that data into the fields, so each field already has its type and hint when text arrives.
 * The keyboard opened for the name field is closed again in onStop.
 */
package app.barcode.create

import android.os.Bundle
import android.text.InputType
import android.view.View
import app.barcode.listeners.ButtonActionListener
import contacts.ContactNameFormatter
import app.keyboard.hideKeyboard
import createbase.BaseCreateFragment
import app.viewbinding3.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterContactBinding

class CreateContactFragment :
    BaseCreateFragment(R.layout.fragment_create_enter_contact) {

    override val titleRes: Int = R.string.create_contact_screen_title
    internal val binding by viewBinding(FragmentCreateEnterContactBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the name field calls showKeyboard, so the form opens with the keyboard on it. Name,
        // organization and address are capped at 300 characters; phone, email and website get no
        // cap here.
        with(binding.nameInputField) {
            setTitle(R.string.contact_name_title)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setMaxLength(300)
            setHint(R.string.contact_name_title)
            setError(R.string.empty_field_error)
            showKeyboard()
        }

        with(binding.phoneInputField) {
            setTitle(R.string.contact_phone_title)
            setInputType(InputType.TYPE_CLASS_PHONE)
            setHint(R.string.contact_phone_title)
            setError(R.string.contact_phone_error)
        }

        with(binding.emailInputField) {
            setTitle(R.string.email_title)
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS)
            setHint(R.string.enter_email_address_hint)
            setError(R.string.enter_email_address_error)
        }

        with(binding.organizationInputField) {
            setTitle(R.string.contact_organization)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setMaxLength(300)
            setHint(R.string.contact_organization)
        }

        with(binding.addressInputField) {
            setTitle(R.string.address_title)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setMaxLength(300)
            setHint(R.string.address_title)
        }

        with(binding.websiteInputField) {
            setTitle(R.string.website_title)
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
            setHint(R.string.enter_website_address_hint)
            setError(R.string.enter_website_error)
        }

        binding.confirmButton.setOnClickListener(ButtonActionListener(this, 7))

        // Runs only when an existing barcode with contact data is being edited; for a new contact
        // every field stays empty.
        barcode?.contactBarcode?.let { contactBarcode ->
            binding.addressInputField.setText(contactBarcode.address)
            binding.organizationInputField.setText(contactBarcode.organization)
            binding.phoneInputField.setText(contactBarcode.phoneNumber)
            // The name field gets the single string ContactNameFormatter.fullName builds from the
            // whole barcode, not one stored value.
            binding.nameInputField.setText(ContactNameFormatter.fullName(contactBarcode))
            binding.emailInputField.setText(contactBarcode.email)
            binding.websiteInputField.setText(contactBarcode.website)
        }
    }

    /**
     * Closes the keyboard opened by showKeyboard so it doesn't stay up over the next screen.
     */
    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    private companion object
}
