/*
 * Kind 0 inflates the title-editing layout, binds its views into a TitleInputDialog and returns
 * the AlertDialog that the dialog's lazy property caches. The title input starts with the old
 * title and gets focus. Its error state turns the positive button off and on. Any other kind
 * returns Unit.
 */
package dialogs

import android.text.Html
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.zenrolio.dialog.TitleInputView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenrolio.barcodeplus.R

class TitleDialogCreator(
    private val owner: TitleInputDialog,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val dialog = owner
                val activity = dialog.activity

                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_title, null)

                dialog.messageTextView = dialogView.requireViewById<TextView>(R.id.history_item_dialog_message)
                dialog.negativeButton = dialogView.requireViewById<TextView>(R.id.history_item_dialog_neg_button)
                dialog.positiveButton = dialogView.requireViewById<TextView>(R.id.history_item_dialog_pos_button)
                dialog.titleInputView = dialogView.requireViewById<TitleInputView>(R.id.title_input)

                dialog.messageTextView.setText(
                    Html.fromHtml(
                        activity.getString(dialog.messageResId),
                        Html.FROM_HTML_MODE_LEGACY,
                    ),
                )
                dialog.negativeButton.setText(dialog.negativeTextRes)
                dialog.positiveButton.setText(dialog.positiveTextRes)

                dialog.titleInputView.let { titleInput ->
                    with(titleInput) {
                        // The input is prefilled with the old title so the user edits it rather
                        // than retyping it.
                        setInitialText(dialog.oldTitle)
                        inputField.requestFocus()
                        // Showing the keyboard is delayed by 500 ms, which gives the dialog window
                        // time to attach before showSoftInput is called.
                        inputField.postDelayed({
                            context.getSystemService(InputMethodManager::class.java)
                                ?.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT)
                        }, 500L)
                        setMaxLength(50)
                        // While the input reports an error the positive button stays disabled.
                        // showTitleError also drives this listener.
                        errorListener = { isError ->
                            dialog.positiveButton.isEnabled = !isError
                        }
                    }
                }

                // A positive click does not dismiss the dialog. The listener receives the text and
                // can keep the dialog open, for example to call showTitleError.
                dialog.positiveButton.setOnClickListener {
                    dialog.listener?.invoke(dialog.titleInputView.text)
                }

                val cancelAction = TitleDialogCreator(dialog, 1)
                dialog.negativeButton.setOnClickListener {
                    dialog.dialog.value.dismiss()
                    cancelAction()
                }

                val dialogBuilder = MaterialAlertDialogBuilder(activity, R.style.Theme_App_AlertDialog)
                dialogBuilder.setView(dialogView)
                    .setOnCancelListener { dialog.dialog.value.dismiss() }

                dialogBuilder.create()
            }
            else -> Unit
        }
    }

}
