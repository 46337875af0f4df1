/*
 * Shows one multi-line text field for a free-form note, titled and hinted as a message, at least
 * three lines tall and capped at 1000 characters. The keyboard opens when the view is built and is
 * hidden in onStop. The confirm button's clicks go to ButtonActionListener.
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

class CreateEnterNoteFragment : BaseCreateFragment(R.layout.fragment_create_enter_single_field) {

    override val titleRes: Int = R.string.text_enter_message

    internal val binding: FragmentCreateEnterSingleFieldBinding by viewBinding(FragmentCreateEnterSingleFieldBinding::bind)

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputField.apply {
            setTitle(R.string.text_enter_message)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setHint(R.string.hint_note)
            setMinLineCount(3)
            setMaxLength(1000)
            setIsSingleLine(false)
            showKeyboard()
        }
        binding.confirmButton.setOnClickListener(ButtonActionListener(this, 14))

        // barcode comes from BaseCreateFragment. When it is held, its raw value pre-fills the
        // field so editing starts from the existing content; when it is null, the field starts
        // empty.
        barcode?.let {
            binding.inputField.setText(it.rawValue)
        }
    }

    companion object
}
