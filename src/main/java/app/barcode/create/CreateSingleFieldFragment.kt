package app.barcode.create

import android.os.Bundle
import android.text.InputType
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

class CreateSingleFieldFragment :
    NativeAdScreen(R.layout.fragment_create_enter_single_field) {

    override val titleRes: Int = R.string.create_text_screen_title
    private val binding by viewBinding(FragmentViewBindingInflater(FragmentCreateEnterSingleFieldBinding::class.java)::bind)
    private val barcode by argument<Barcode>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.inputField) {
            // This runs on every view creation, including recreation, so the argument's rawValue
            // is put back each time.
            if (barcode != null) {
                setText(barcode!!.rawValue)
            }
            setHint(R.string.enter_text_field_hint)
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setMaxLength(300)
            setImeActionDone()
            showKeyboard()
        }

        with(binding.confirmButton) {
            setText(getString(R.string.generate_qr_code_title))
            // getDrawable returns null for a missing drawable. checkNotNull then fails at once
            // instead of later.
            setIcon(checkNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check)))
            setState(ButtonState.TEXT_WITH_ICON)

            setOnClickListener {
                // The barcode text is read when the lambda runs. An empty field gives an empty
                // string.
                launchResultScreen {
                    TextBarcode(binding.inputField.text.toString())
                }
            }
        }
    }

    override fun onBarcodeClicked(barcode: Barcode) {
        // requireActivity throws once the fragment is detached, so the activity is captured before
        // the coroutine starts.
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
