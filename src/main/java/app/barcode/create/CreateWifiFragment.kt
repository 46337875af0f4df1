/*
 * Builds the Wi-Fi entry form, where a three-item toggle group picks the encryption and two fields
 * take the network name and passphrase. Every change of choice goes through selectToggle. It
 * records the type in selectedToggle, checks the matching item and hides the passphrase field for
 * type 2. The choice survives recreation through onSaveInstanceState; on first creation it comes
 * from an existing Wi-Fi barcode.
 */
package app.barcode.create

import android.os.Bundle
import android.text.InputType
import android.view.View
import app.barcode.listeners.ButtonActionListener
import androidx.core.view.isVisible
import app.item.Item as ToggleItem
import app.keyboard.hideKeyboard
import createbase.BaseCreateFragment
import app.viewbinding3.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterWifiBinding
import java.nio.charset.StandardCharsets

class CreateWifiFragment :
    BaseCreateFragment(R.layout.fragment_create_enter_wifi) {

    override val titleRes: Int = R.string.create_wifi_screen_title
    internal val binding by viewBinding(FragmentCreateEnterWifiBinding::bind)
    /**
     * Lazy because getString needs the fragment attached, which isn't yet true at construction;
     * the first read is in onViewCreated. Each item's type equals its list position.
     */
    private val toggleItems by lazy {
        listOf(
            ToggleItem(0, getString(R.string.settings_wifi_encryption_wpa)),
            ToggleItem(1, getString(R.string.settings_wifi_encryption_wep)),
            ToggleItem(2, getString(R.string.settings_wifi_encryption_none))
        )
    }

    internal var selectedToggle = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toggleGroup.setItems(toggleItems)
        // Turns the clicked position back into its item's type, so selectToggle always works with
        // types.
        binding.toggleGroup.onToggleItemClickListener = { index ->
            selectToggle(toggleItems[index].type)
        }

        with(binding.networkNameInputField) {
            setTitle(R.string.wifi_ssid_title)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setError(R.string.empty_field_error)
            setHint(R.string.wifi_ssid_hint)
            setMaxLength(32)
            showKeyboard()
        }

        with(binding.passwordInputField) {
            setTitle(R.string.wifi_passphrase_title)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setError(R.string.wifi_passphrase_error)
            setHint(R.string.wifi_passphrase_title)
            setMaxLength(64)
        }

        // The fields are checked, and the code made, by the wifi action of the create forms.
        binding.confirmButton.setOnClickListener(ButtonActionListener(this, 15))

        if (savedInstanceState == null) {
            barcode?.wifiBarcode?.let { wifiBarcode ->
                binding.networkNameInputField.setText(wifiBarcode.ssid)
                binding.passwordInputField.setText(wifiBarcode.password)
                // Map the barcode's encryption type to a toggle type
                val selection = when (wifiBarcode.encryptionType) {
                    1 -> 0
                    2 -> 1
                    else -> 2
                }
                selectToggle(selection)
            }
        } else {
            // On recreation only the saved toggle is applied; barcode values are not loaded again,
            // so the saved choice wins.
            selectToggle(savedInstanceState.getInt(SELECTED_TOGGLE_BUTTON))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TOGGLE_BUTTON, selectedToggle)
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    internal fun isSsidValid(): Boolean {
        val ssid = binding.networkNameInputField.text
        if (ssid.isEmpty()) {
            return false
        }

        // An empty name fails, and so does one UTF-8 can't encode, such as text holding an
        // unpaired surrogate.
        return StandardCharsets.UTF_8.newEncoder().canEncode(ssid)
    }

    internal fun isPassphraseValid(): Boolean {
        // A hidden passphrase field (toggle type 2) always passes. A visible one needs at least 8
        // characters, all US-ASCII, so "secret7" fails on length.
        when (binding.passwordInputField.visibility) {
            View.VISIBLE -> {
                if (binding.passwordInputField.text.length < 8) {
                    return false
                }

                return StandardCharsets.US_ASCII.newEncoder().canEncode(binding.passwordInputField.text)
            }
        }
        return true
    }

    private fun selectToggle(toggleType: Int) {
        selectedToggle = toggleType
        val index = toggleItems.indexOfFirst { it.type == selectedToggle }
        binding.toggleGroup.checkIndex(index)
        updatePasswordVisibility()
    }

    private fun updatePasswordVisibility() {
        binding.passwordInputField.isVisible = selectedToggle != 2
    }

    private companion object {
        private const val SELECTED_TOGGLE_BUTTON = "selected_toggle_button"
    }
}
