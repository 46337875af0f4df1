package app.barcode.create

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.arguments.argument
import app.barcode.action.ResultLauncher
import app.components.ButtonState
import app.keyboard.hideKeyboard
import app.scan.NativeAdScreen
import app.viewbinding3.FragmentViewBindingInflater
import app.viewbinding3.viewBinding
import barcode.Barcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterSingleFieldBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateNumericFieldFragment :
    NativeAdScreen(R.layout.fragment_create_enter_single_field) {

    override val titleRes: Int = R.string.enter_numbers_screen_title
    private val binding by viewBinding(FragmentViewBindingInflater(FragmentCreateEnterSingleFieldBinding::class.java)::bind)
    private val barcode by argument<Barcode>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.inputField) {
            // Prefilled on every view creation, not only the first.
            if (barcode != null) {
                setText(barcode!!.rawValue)
            }
            setHint(R.string.enter_numbers_hint)
            // Only digits and '-' are accepted.
            setAcceptedSymbols("0123456789" + "-")
            setMaxLength(300)
            setImeActionDone()
            showKeyboard()
        }

        with(binding.confirmButton) {
            setText(getString(R.string.generate_qr_code_title))
            // getDrawable can return null. checkNotNull turns that into an immediate
            // IllegalStateException.
            setIcon(checkNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check)))
            setState(ButtonState.TEXT_WITH_ICON)

            setOnClickListener {
                launchResultScreen {
                    // Reads the text at click time. An empty field yields an empty string.
                    NumericBarcode(binding.inputField.text.toString())
                }
            }
        }
    }

    override fun onBarcodeClicked(barcode: Barcode) {
        // The activity is taken while the fragment is still attached. The coroutine can outlive
        // the fragment, and requireActivity would then throw.
        val activity = requireActivity()
        GlobalScope.launch {
            ResultLauncher.launch(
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
