/*
 * Wraps an inflated layout of a title, an edit text and an error label into one form field. Its
 * setters configure the edit text, and an error mode swaps the edit text's background and shows
 * the label. The binding is created lazily after inflation in init, and every later call reaches
 * the child views through it. Instance state is kept per field: the children are frozen into a
 * SparseArray stored inside this view's Bundle, so several fields built from the same layout, and
 * so sharing child IDs, do not overwrite each other's saved text.
 */
package com.zenrolio.barcodeplus.ui.view

import app.ui.InputFieldTextWatcher

import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.os.BundleCompat

import androidx.core.content.ContextCompat as ColorCompat

import com.zenrolio.barcodeplus.databinding.LayoutEnterInfoFieldBinding

class InputFieldView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy so that bind runs on first use in init, after inflate has added the children it looks
     * up.
     */
    private val binding by lazy { LayoutEnterInfoFieldBinding.bind(this) }
    var hasError = false

    init {
        inflate(context, com.zenrolio.barcodeplus.R.layout.layout_enter_info_field, this)

        binding.editText.addTextChangedListener(InputFieldTextWatcher(this))
    }

    fun setTitle(stringResId: Int) {
        binding.titleTextView.visibility = View.VISIBLE
        binding.titleTextView.text = resources.getString(stringResId)
    }

    fun setIsSingleLine(isSingleLine: Boolean) {
        binding.editText.isSingleLine = isSingleLine
    }

    fun setImeActionDone() {
        binding.editText.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    fun setInputType(value: Int) {
        binding.editText.inputType = value
    }

    fun setMinLineCount(value: Int) {
        binding.editText.minLines = value
    }

    /**
     * TextView.setInputType installs its own key listener, so call this after setInputType or the
     * restriction is lost.
     */
    fun setAcceptedSymbols(accepted: String) {
        binding.editText.keyListener = android.text.method.DigitsKeyListener.getInstance(accepted)
    }

    fun setText(text: String) {
        binding.editText.setText(text)
    }

    fun setHint(hintId: Int) {
        binding.editText.setHint(resources.getString(hintId))
    }

    val text: String
        get() = binding.editText.text.toString()

    fun setMaxLength(length: Int) {
        // Replaces any filters already on the edit text rather than adding to them.
        binding.editText.filters = arrayOf(android.text.InputFilter.LengthFilter(length))
    }

    /**
     * Only sets the label text; showError makes it visible.
     */
    fun setError(errorId: Int) {
        binding.errorTextView.text = resources.getString(errorId)
    }

    fun setOnClickListener(function: () -> Unit) {
        // With focus disabled, a tap no longer starts text entry and only runs the given callback.
        binding.editText.isFocusable = false
        binding.editText.setOnClickListener { function() }
    }

    // Child states are saved into this view's own bundle instead of the shared container.
    override fun dispatchSaveInstanceState(container: android.util.SparseArray<android.os.Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: android.util.SparseArray<android.os.Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): android.os.Parcelable {
        val bundle = android.os.Bundle()

        // The parent's own state is nested under its key so onRestoreInstanceState can unwrap it
        // before calling super.
        bundle.putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())

        val childrenState = android.util.SparseArray<android.os.Parcelable>()

        children.forEach {
            it.saveHierarchyState(childrenState)
        }

        bundle.putSparseParcelableArray(SPARSE_STATE_KEY, childrenState)

        return bundle
    }

    override fun onRestoreInstanceState(state: android.os.Parcelable?) {
        var stateToRestore = state

        // A state that is not a Bundle goes to super unchanged, and a Bundle without the child
        // array restores only the parent state.
        if (state is android.os.Bundle) {
            val childrenState = state.getSparseParcelableArray<android.os.Parcelable>(SPARSE_STATE_KEY)
            childrenState?.let {
                children.forEach {
                    it.restoreHierarchyState(childrenState)
                }
            }
            stateToRestore = BundleCompat.getParcelable(state, SUPER_STATE_KEY, Parcelable::class.java)
        }

        super.onRestoreInstanceState(stateToRestore)
    }

    fun showKeyboard() {
        binding.editText.requestFocus()
        val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.showSoftInput(binding.editText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    fun showError() {
        binding.errorTextView.visibility = View.VISIBLE
        // checkNotNull throws IllegalStateException if the drawable cannot be loaded.
        binding.editText.background = checkNotNull(ColorCompat.getDrawable(context, com.zenrolio.barcodeplus.R.drawable.input_field_error_bg))
        hasError = true
    }

    fun hideError() {
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when
        // the error toggles.
        binding.errorTextView.visibility = View.INVISIBLE
        binding.editText.background = checkNotNull(ColorCompat.getDrawable(context, com.zenrolio.barcodeplus.R.drawable.input_field_bg))
        hasError = false
    }

    fun setErrorVisible(visible: Boolean) {
        if (visible) showError()
        else hideError()
    }

    companion object {
        private const val SUPER_STATE_KEY: String = "SUPER_STATE_KEY"
        private const val SPARSE_STATE_KEY: String = "SPARSE_STATE_KEY"
    }
}
