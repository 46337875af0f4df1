/*
 * Kind 0 inflates and wires the message dialog for a MessageDialog and returns the AlertDialog
 * that the owner's lazy property caches. The same class with kind 1 or 2 serves as the click
 * action for the negative or positive button. That lets one Function0 type act as both the lazy
 * initializer and the button callbacks.
 */
package dialogs

import android.text.Html
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenrolio.barcodeplus.R

class MessageDialogCreator(
    private val owner: MessageDialog,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Any kind other than 0 or 1 falls to the positive branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val dialog = owner
                val activity = dialog.activity

                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null)
                dialog.titleTextView = dialogView.requireViewById<TextView>(R.id.dialog_title_textview)
                dialog.messageTextView = dialogView.requireViewById<TextView>(R.id.history_item_dialog_message)

                val negativeButton: TextView = dialogView.requireViewById<TextView>(R.id.history_item_dialog_neg_button)
                dialog.applyButtonStyle(negativeButton, dialog.negativeColorRes)
                dialog.negativeButton = negativeButton

                val positiveButton: TextView = dialogView.requireViewById<TextView>(R.id.history_item_dialog_pos_button)
                dialog.applyButtonStyle(positiveButton, dialog.positiveColorRes)
                dialog.positiveButton = positiveButton

                // A titleResId of 0 means no title: the title view's visibility is left as the
                // layout sets it, and the message takes the title colour instead.
                if (dialog.titleResId != 0) {
                    dialog.titleTextView.isVisible = true
                    dialog.titleTextView.setText(dialog.titleResId)
                } else {
                    dialog.messageTextView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.message_dialog_title_color,
                        ),
                    )
                }

                // A non-empty messageString wins and is shown as plain text, so messageResId is
                // ignored. Only the resource path is parsed as HTML.
                if (dialog.messageString.isEmpty()) {
                    dialog.messageTextView.text = Html.fromHtml(activity.getString(dialog.messageResId))
                } else {
                    dialog.messageTextView.text = dialog.messageString
                }

                // A null negativeTextRes hides the negative button, which leaves a one-button
                // dialog.
                if (dialog.negativeTextRes == null) {
                    dialog.negativeButton.isVisible = false
                } else {
                    dialog.negativeButton.setText(dialog.negativeTextRes)
                }

                dialog.positiveButton.setText(dialog.positiveTextRes)

                // This action reads owner.onCancelCallback when clicked, not now, so a callback
                // set after the build still runs.
                val negativeAction = MessageDialogCreator(dialog, 1)
                dialog.negativeButton.setOnClickListener dialogClick@{
                    // dismiss() does not fire the cancel listener, so the negative path runs
                    // onCancelCallback once, through negativeAction.
                    dialog.dialog.value.dismiss()
                    negativeAction()
                }

                val positiveAction = MessageDialogCreator(dialog, 2)
                dialog.positiveButton.setOnClickListener buttonClick@{
                    dialog.dialog.value.dismiss()
                    positiveAction()
                }

                val dialogBuilder = MaterialAlertDialogBuilder(activity, R.style.Theme_App_AlertDialog)
                dialogBuilder.setView(dialogView)
                    .setCancelable(dialog.cancelable)
                    .setOnCancelListener {
                        // Only back-press or an outside touch cancels the dialog, and only when
                        // cancelable is true.
                        dialog.onCancelCallback?.invoke()
                    }

                dialogBuilder.create()
            }

            1 -> {
                owner.onCancelCallback?.invoke()
                // Kinds 1 and 2 return Unit, since their only job is the callback side effect.
                Unit
            }
            else -> {
                owner.onPositiveClick?.invoke()
                Unit
            }
        }
    }

}
