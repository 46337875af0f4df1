/*
 * Provides a shared screen that builds a URL barcode from a social profile; subclasses supply the
 * base URL, the username pattern and the full-link check. A two-item toggle switches between a
 * username field and a full-link field, and updateInputFields shows and focuses the active field.
 * On confirm, the code validates the active field and turns it into a URL. It hands the result to
 * onBarcodeClicked, either as a new Barcode or as a copy of the one set through updateBarcode. The
 * selected toggle survives recreation through the saved-instance bundle.
 */
package app.social

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.item.Item as ToggleItem
import app.keyboard.hideKeyboard
import app.viewbinding3.viewBinding
import barcode.Barcode
import barcode.UrlBarcode
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.FragmentCreateEnterSocialBinding
import createbase.BaseCreateFragment
import url.classify.UrlClassifier

internal abstract class SocialLinkFragment : BaseCreateFragment(R.layout.fragment_create_enter_social) {

    internal val binding by viewBinding(FragmentCreateEnterSocialBinding::bind)

    /**
     * Each item's first argument is its type, 0 for username and 1 for full link; the list order
     * matches, so position and type coincide.
     */
    private val toggleItems by lazy {
        listOf(ToggleItem(0, getString(R.string.username)), ToggleItem(1, getString(R.string.full_link)))
    }

    /**
     * Holds a toggle type rather than a list position, and is written to the saved-state bundle so
     * the same mode returns after recreation.
     */
    internal var selectedToggle = 0

    /**
     * A barcode set before onViewCreated prefills the full-link field, and confirm copies it
     * instead of building a new one.
     */
    fun updateBarcode(barcode: Barcode?) {
        this.barcode = barcode
    }

    internal abstract fun getBaseUrl(): String

    internal abstract fun getUrlRegex(): Regex

    internal abstract fun isValidUrl(url: String): Boolean

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TOGGLE_BUTTON, selectedToggle)
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toggleGroup.setItems(toggleItems)
        // Maps the clicked position back to its type before refreshing which field is shown.
        binding.toggleGroup.onToggleItemClickListener = { index ->
            selectedToggle = toggleItems[index].type
            updateInputFields()
        }

        binding.firstInputField.apply {
            setTitle(R.string.username)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setError(R.string.error_invalid_url)
            setHint(R.string.username)
            showKeyboard()
        }

        binding.secondInputField.apply {
            setTitle(R.string.full_link)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setError(R.string.error_invalid_url)
            setHint(R.string.full_link)
        }

        binding.confirmButton.setOnClickListener {
            if (selectedToggle == 1) {
                // A full link is used unchanged as both the barcode title and its URL.
                val url = binding.secondInputField.text.toString()
                if (isValidUrl(url)) {
                    confirm(url, url)
                } else {
                    binding.secondInputField.showError()
                }
            } else {
                val username = binding.firstInputField.text.toString()
                // Empty input never matches because the pattern needs at least one character. The
                // typed text, less a leading @, is appended to the base URL.
                val nameResult = getUrlRegex().matchEntire(username)
                if (nameResult != null) {
                    confirm(username, getBaseUrl() + username.removePrefix("@"))
                } else {
                    binding.firstInputField.showError()
                }
            }
        }

        // On first creation only, an existing URL barcode prefills the link field and switches to
        // full-link mode; after recreation, only the saved toggle is restored.
        if (savedInstanceState == null) {
            barcode?.let {
                val urlBarcode = it.urlBarcode
                if (urlBarcode != null) {
                    binding.secondInputField.setText(urlBarcode.url)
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
        binding.toggleGroup.checkIndex(toggleItems.indexOfFirst { it.type == selectedToggle })
        updateInputFields()
    }

    // Toggle 1 shows the full-link input, any other value the username input
    private fun updateInputFields() {
        binding.apply {
            val isLink = selectedToggle == 1
            secondInputField.isVisible = isLink
            firstInputField.isGone = isLink
            if (isLink) {
                secondInputField.showKeyboard()
            } else {
                firstInputField.showKeyboard()
            }
        }
    }

    fun confirm(title: String, url: String) {

        val newBarcode = UrlBarcode(title, url)

        // With no prior barcode, a new one is built, classified from the URL and stamped with the
        // current time; otherwise the existing one is copied with only its URL part replaced.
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
