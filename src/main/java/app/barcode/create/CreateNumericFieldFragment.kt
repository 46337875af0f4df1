/*
 * Builds a one-field form that accepts only the digits 0 to 9 and '-'. The field is prefilled with
 * the raw value of an existing barcode. The confirm button is styled with text and an icon and
 * given a ButtonActionListener. A barcode reported through onBarcodeClicked goes, with the host
 * activity, to launchResult inside a coroutine.
 */
package app.barcode.create

import android.os.Bundle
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

class CreateNumericFieldFragment :
    BaseCreateFragment(R.layout.fragment_create_enter_single_field) {

    override val titleRes: Int = R.string.enter_numbers_screen_title
    internal val binding by viewBinding(FragmentCreateEnterSingleFieldBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.inputField) {
            if (barcode != null) {
                setText(barcode!!.rawValue)
            }
            setHint(R.string.enter_numbers_hint)
            setAcceptedSymbols("0123456789" + "-")
            setMaxLength(300)
            setImeActionDone()
            showKeyboard()
        }

        with(binding.confirmButton) {
            text = getString(R.string.generate_qr_code_title)
            // checkNotNull throws IllegalStateException if the check drawable can't be loaded,
            // instead of passing null to the button.
            icon = (checkNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check)))
            state = ButtonState.TEXT_WITH_ICON

            setOnClickListener(ButtonActionListener(this@CreateNumericFieldFragment, 6))
        }
    }

    override fun onBarcodeClicked(barcode: Barcode) {
        // The activity is fetched before the coroutine starts, because requireActivity throws once
        // the fragment is detached. GlobalScope keeps the coroutine running after this fragment is
        // gone.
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
