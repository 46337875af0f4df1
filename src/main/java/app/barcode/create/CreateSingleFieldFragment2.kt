/*
 * Shows one text field for a link, prefilled from an existing URL barcode, with a regex check for
 * web URLs. Subclasses can swap the hint and error resources and the validity rule. View setup and
 * onStop are final, so every subclass keeps the same field setup and keyboard handling. The
 * confirm button hands this fragment to ButtonActionListener with the value 10.
 */
package app.barcode.create

import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.HapticFeedbackConstants
import android.view.View
import app.barcode.listeners.ButtonActionListener
import app.keyboard.hideKeyboard
import app.viewbinding3.viewBinding
import createbase.BaseCreateFragment
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterSingleFieldBinding

open class CreateSingleFieldFragment2 : BaseCreateFragment(R.layout.fragment_create_enter_single_field) {
    override val titleRes: Int
        get() = R.string.create_link_title

    open val hintResId: Int
        get() = R.string.create_link_hint

    open val errorResId: Int
        get() = R.string.create_link_error_message

    internal val binding by viewBinding(FragmentCreateEnterSingleFieldBinding::bind)

    /**
     * Regex.matches needs the whole input to fit WEB_URL, so a URL surrounded by other words and
     * spaces is rejected rather than found inside.
     */
    private val urlRegex = Patterns.WEB_URL.toRegex()

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputField.run {
            // Only a URL barcode's text is prefilled here. Any other barcode leaves the field
            // unchanged.
            barcode?.urlBarcode?.let { urlBarcode ->
                setText(urlBarcode.url)
            }

            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
            setHint(hintResId)
            setMaxLength(1000)
            setImeActionDone()
            showKeyboard()
        }

        binding.confirmButton.setOnClickListener(ButtonActionListener(this, 10))
    }

    open fun isValidUrl(url: String) = urlRegex.matches(url)

    final override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    companion object
}
