/*
 * Builds a one-field form prefilled with the raw value of an existing barcode. The field uses the
 * number input type, a 300-character cap and a Done IME action. The confirm button is styled with
 * text and an icon and given a ButtonActionListener. A clicked barcode goes to launchResult with
 * the host activity in a GlobalScope coroutine, which is not cancelled when the fragment is
 * destroyed.
 */
package app.barcode.create

import android.os.Bundle
import android.text.InputType
import android.view.View
import app.barcode.listeners.ButtonActionListener
import androidx.core.content.ContextCompat
import app.barcode.action.launchResult
import redistbutton.State as ButtonState
import app.keyboard.hideKeyboard
import createbase.BaseCreateFragment
import app.viewbinding3.viewBinding
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterSingleFieldBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateSingleFieldFragment :
    BaseCreateFragment(R.layout.fragment_create_enter_single_field) {

    override val titleRes: Int = R.string.create_text_screen_title
    internal val binding by viewBinding(FragmentCreateEnterSingleFieldBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.inputField) {
            if (barcode != null) {
                setText(barcode!!.rawValue)
            }
            setHint(R.string.enter_text_field_hint)
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setMaxLength(300)
            // setImeActionDone puts a Done key on the keyboard instead of a key that moves focus
            // on.
            setImeActionDone()
            showKeyboard()
        }

        with(binding.confirmButton) {
            text = getString(R.string.generate_qr_code_title)
            icon = (checkNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check)))
            state = ButtonState.TEXT_WITH_ICON

            setOnClickListener(ButtonActionListener(this@CreateSingleFieldFragment, 5))
        }
    }

    override fun onBarcodeClicked(barcode: Barcode) {
        // requireActivity is called here, before launch, because it would throw if the fragment
        // were detached by the time the coroutine ran.
        val activity = requireActivity()
        GlobalScope.launch {
            launchResult(
            barcode = barcode,
            activity = activity
            )
        }
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    private companion object
}
