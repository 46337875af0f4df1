package dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R
import com.zenrolio.dialog.TitleInputView

/**
 * Validates the title as it is typed: a blank title is an error, shown by the error icon and
 * label, and reported to the view's error listener whenever the state changes.
 */
class TitleInputTextWatcher(private val view: TitleInputView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val isError = s.isNullOrBlank()
        if (isError == view.errorState) return
        view.errorState = isError
        val visibility = if (isError) View.VISIBLE else View.GONE
        view.iconView.visibility = visibility
        view.labelView.visibility = visibility
        if (isError) view.labelView.setText(R.string.title_input_error)
        view.separatorView.background = if (isError) {
            ContextCompat.getDrawable(view.context, R.drawable.title_input_error_background)
        } else {
            ContextCompat.getDrawable(view.context, R.color.feedback_input_stroke)
        }
        view.errorListener?.invoke(isError)
    }
}
