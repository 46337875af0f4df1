package app.social

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.scan.NativeAdScreen
import barcode.Barcode
import barcode.UrlBarcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterSocialBinding
import fragmentviewbinding.FragmentViewBinder
import keyboard.hideKeyboard
import statedelegate.stateParcelableOrNull
import toggle.ToggleItem
import url.classify.UrlClassifier
import viewbindingdelegate.viewBinding

/**
 * Shared entry screen. The user types either a username, which is appended to the subclass base
 * URL, or a full link that isValidUrl checks.
 */
internal abstract class SocialLinkFragment : NativeAdScreen(R.layout.fragment_create_enter_social) {

    private val binding by viewBinding(FragmentViewBinder(FragmentCreateEnterSocialBinding::class.java)::bind)

    /**
     * Lazy because getString needs an attached fragment. Type 0 is the username input and type 1
     * is the full link.
     */
    private val toggleItems by lazy {
        listOf(ToggleItem(0, getString(R.string.username)), ToggleItem(1, getString(R.string.full_link)))
    }

    private var selectedToggle = 0

    private var barcode: Barcode? by stateParcelableOrNull()

    fun updateBarcode(barcode: Barcode?) {
        this.barcode = barcode
    }

    internal abstract fun getBaseUrl(): String

    internal abstract fun getUrlRegex(): Regex

    internal abstract fun isValidUrl(url: String): Boolean

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The toggle is not kept anywhere else across recreation; onViewCreated reads it back.
        outState.putInt(KEY_TOGGLE_BUTTON, selectedToggle)
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the keyboard whenever the screen stops being visible.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toggleGroup.setItems(toggleItems)
        binding.toggleGroup.setOnToggleItemClickListener { type, _ ->
            selectedToggle = type as Int
            updateInputFields()
        }

        binding.profileInputField.apply {
            setTitle(R.string.username)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setError(R.string.error_invalid_url)
            setHint(R.string.username)
            showKeyboard()
        }

        binding.linkInputField.apply {
            setTitle(R.string.full_link)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setError(R.string.error_invalid_url)
            setHint(R.string.full_link)
        }

        binding.confirmButton.setOnClickListener {
            // For a full link, the typed text serves as both title and URL.
            if (selectedToggle == 1) {
                val url = binding.linkInputField.text.toString()
                if (isValidUrl(url)) {
                    confirm(url, url)
                } else {
                    binding.linkInputField.showError()
                }
            } else {
                val username = binding.profileInputField.text.toString()
                // Empty input never matches because the pattern needs at least one character. The
                // typed text, not the matched part, is appended to the base URL.
                val nameResult = getUrlRegex().find(username)
                if (nameResult != null) {
                    confirm(username, getBaseUrl() + username)
                } else {
                    binding.profileInputField.showError()
                }
            }
        }

        // Prefill from an existing URL barcode only on first creation. After recreation, the saved
        // toggle decides which input is shown.
        if (savedInstanceState == null) {
            barcode?.let {
                val urlBarcode = it.urlBarcode
                if (urlBarcode != null) {
                    binding.linkInputField.setText(urlBarcode.url)
                    selectToggle(1)
                }
            }
        } else {
            selectedToggle = savedInstanceState.getInt(KEY_TOGGLE_BUTTON)
            selectToggle(selectedToggle)
        }
    }

    private fun selectToggle(toggle: Int) {
        selectedToggle = toggle
        // Looks up the position by type. A type missing from the list gives index -1.
        binding.toggleGroup.selectItem(toggleItems.indexOfFirst { it.type == selectedToggle })
        updateInputFields()
    }

    // Toggle 1 shows the full-link input, any other value the username input
    private fun updateInputFields() {
        binding.apply {
            val isLink = selectedToggle == 1
            linkInputField.isVisible = isLink
            profileInputField.isGone = isLink
            if (isLink) {
                linkInputField.showKeyboard()
            } else {
                profileInputField.showKeyboard()
            }
        }
    }

    fun confirm(title: String, url: String) {

        val newBarcode = UrlBarcode(title, url)

        // A new barcode gets its type from the classifier and the current time. An existing
        // barcode keeps every field except urlBarcode.
        onBarcodeClicked(
            when (barcode) {
                null -> Barcode(
                    UrlClassifier.classify(newBarcode.url),
                    256,
                    newBarcode.url,
                    newBarcode.url,
                    System.currentTimeMillis(),
                    urlBarcode = newBarcode
                )

                else -> barcode!!.copy(
                    urlBarcode = newBarcode
                )
            }
        )
    }

    companion object {
        private const val KEY_TOGGLE_BUTTON = "selected_toggle_button"
    }

}
