/*
 * A title input with separator, icon and label views, all found by id in the inflated layout
 * during init. Every edit, including setInitialText, reaches a TitleInputTextWatcher built on this
 * view. requestInitialFocus opens the soft keyboard and selects the existing text so typing
 * replaces it.
 */
package com.zenrolio.dialog

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.barcodeplus.R
import dialogs.TitleInputTextWatcher

class TitleInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val separatorView: View
    val inputField: EditText
    val iconView: ImageView
    val labelView: TextView

    var errorState: Boolean = false
    var errorListener: ((Boolean) -> Unit)? = null

    val text: String
        get() = inputField.text.toString()

    init {
        inflate(context, R.layout.barcode_text_dialog_edit_title_view, this)

        // requireViewById throws if the inflated layout lacks any of these ids.
        separatorView = requireViewById<View>(R.id.view_separator)
        inputField = requireViewById<EditText>(R.id.edittext_input)
        iconView = requireViewById<ImageView>(R.id.image_view_icon)
        labelView = requireViewById<TextView>(R.id.title_label)

        inputField.addTextChangedListener(TitleInputTextWatcher(this))
    }

    fun setMaxLength(maxLength: Int) {
        // This replaces the whole filter array, so any filter set on the field earlier is dropped.
        inputField.filters = arrayOf(
            InputFilter.LengthFilter(maxLength)
        )
    }

    fun setInitialText(text: String) {
        inputField.setText(text)
    }

    fun requestInitialFocus() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val inputTitleView = inputField
        imm.showSoftInput(inputTitleView, InputMethodManager.SHOW_IMPLICIT)
        inputTitleView.selectAll()
    }
}
