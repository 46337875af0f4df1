/*
 * Holds the settings and view references for a dialog that edits a title. The AlertDialog is built
 * lazily by TitleDialogCreator with kind 0 the first time dialog.value is read. Callers register a
 * result listener that receives the entered text, and they can put the input into an error state.
 */
package dialogs

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R
import com.zenrolio.dialog.TitleInputView

class TitleInputDialog(
    val activity: Activity,
    val oldTitle: String,
    val messageResId: Int,
    val positiveTextRes: Int,
    val negativeTextRes: Int = android.R.string.cancel,
) {

    lateinit var messageTextView: TextView
    lateinit var positiveButton: TextView
    lateinit var negativeButton: TextView
    lateinit var titleInputView: TitleInputView

    var listener: ((String) -> Unit)? = null

    /**
     * The JvmName keeps this method from clashing on the JVM with the setListener setter generated
     * for the listener property.
     */
    @JvmName("setResultListener")
    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    /**
     * Needs the dialog already built, because titleInputView is lateinit. Calling errorListener
     * with true disables the positive button.
     */
    fun showTitleError(errorResId: Int) {
        with(titleInputView) {
            iconView.visibility = View.VISIBLE
            labelView.visibility = View.VISIBLE
            labelView.setText(errorResId)
            val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.title_input_error_background)
            separatorView.background = drawable
            errorState = true
            errorListener?.invoke(true)
        }
    }

    @Suppress("UNCHECKED_CAST")
    val dialog: Lazy<AlertDialog> = kotlin.lazy(TitleDialogCreator(this, 0)) as Lazy<AlertDialog>

    fun show() {
        if (!dialog.value.isShowing) dialog.value.show()
    }
}
