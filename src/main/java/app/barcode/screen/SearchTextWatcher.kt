/*
 * Passes every edit of the search field to the screen's ViewModel as the new filter, and shows the
 * clear button only while the field holds text.
 */
package app.barcode.screen

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.zenrolio.barcodeplus.databinding.ActivityMainScreenBinding
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity

internal class SearchTextWatcher(
    private val binding: ActivityMainScreenBinding,
    private val activity: MainScreenActivity,
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int,  count: Int) {
        // Null or empty text hides the clear button.
        binding.searchDeleteButton.isVisible = sequence?.isNotEmpty() == true
        activity.viewModel.searchBarcodes(sequence.toString())
    }

    override fun afterTextChanged(editable: Editable?) {

    }
}
