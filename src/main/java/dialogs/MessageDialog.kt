/*
 * Holds the settings and view references for a message dialog with a title, a message and two
 * buttons. The AlertDialog is built lazily by MessageDialogCreator with kind 0 the first time
 * dialog.value is read. That build fills the lateinit views and styles both buttons through
 * applyButtonStyle. Button clicks later run onCancelCallback or onPositiveClick.
 */
package dialogs

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R

class MessageDialog(
    val activity: Activity,
    val titleResId: Int = 0,
    val messageResId: Int,
    val positiveTextRes: Int,
    @ColorRes val positiveColorRes: Int = R.color.dialog_button_text_color,
    @StringRes val negativeTextRes: Int? = android.R.string.cancel,
    @ColorRes val negativeColorRes: Int = R.color.dialog_button_text_color,
    val messageString: String = "",
    val cancelable: Boolean = false,
) {
    /**
     * These four views are assigned only during the lazy build, so reading them before show() or
     * dialog.value throws UninitializedPropertyAccessException.
     */
    lateinit var titleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var positiveButton: TextView
    lateinit var negativeButton: TextView

    var onPositiveClick: (() -> Unit)? = null
    /**
     * Runs both when the negative button is clicked and when a cancelable dialog is cancelled.
     */
    var onCancelCallback: (() -> Any?)? = null

    @Suppress("UNCHECKED_CAST")
    val dialog: Lazy<AlertDialog> = kotlin.lazy(MessageDialogCreator(this, 0)) as Lazy<AlertDialog>

    fun applyButtonStyle(button: TextView, @ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(button.context, colorRes)
        // The ripple uses the text colour at alpha (0.14 * 255).toInt() = 35, so the pressed
        // highlight is a faint tint of the button colour.
        val colorValue = android.graphics.Color.argb(
            (0.14F * 255).toInt(),
            android.graphics.Color.red(color),
            android.graphics.Color.green(color),
            android.graphics.Color.blue(color),
        )

        with(button) {
            setTextColor(color)
            background = RippleDrawable(
                ColorStateList.valueOf(colorValue), null,
                ShapeDrawable().apply {
                    val r = activity.resources.getDimensionPixelSize(R.dimen.rounded_corner_dialog_material)
                        .toFloat()
                    // RoundRectShape takes x and y radii for each of the four corners, which gives
                    // eight equal values.
                    shape = RoundRectShape(floatArrayOf(r, r, r, r, r, r, r, r), null, null)
                },
            )
        }
    }



    fun show() {
        // The isShowing check keeps repeated calls from showing the same dialog twice.
        if (!dialog.value.isShowing) dialog.value.show()
    }
}
