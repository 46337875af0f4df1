/*
 * Builds the dialog's content view from a fixed layout and fills it in from the config. The icon,
 * message and each button are shown only when their config is present. Both buttons share one
 * ResultActionListener that is tied to the dialog controller. In landscape, an optional end margin
 * is added to the image container. The view is returned unattached, and the caller adds it to the
 * dialog.
 */
package app.dialog

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import app.history.ResultActionListener
import interaction.DialogController
import units.toIntPixels

class DialogViewFactory : DialogViewCreator {
    override fun createView(
        config: InteractionDialogConfig,
        context: InteractionDialog,
        dialogInterface: DialogController,
    ): View {
        val positiveButtonConfig = config.positiveButton
        val negativeButtonConfig = config.negativeButton
        // With neither button configured, require throws IllegalArgumentException before any
        // inflation happens, so a dialog with no buttons is never built.
        require(positiveButtonConfig != null || negativeButtonConfig != null) {
            "At least one button must be provided"
        }

        // Inflating with a null root means the layout params from the XML root are not resolved
        // until the caller attaches the view.
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_purchases_hostless, null)
        val icon = layout.findViewById<ImageView>(R.id.purchases_icon)!!
        val iconConfig = config.image
        icon.isVisible = iconConfig != null
        if (iconConfig != null) {
            icon.setImageResource(iconConfig.iconRes)
        }
        layout.findViewById<TextView>(R.id.purchases_title)!!.text = config.title
        val message = layout.findViewById<TextView>(R.id.purchases_message)!!
        // A null message hides the view, and assigning null text clears it.
        message.isVisible = config.message != null
        message.text = config.message
        val positiveButton = layout.findViewById<RedistButton>(R.id.purchases_positive_button)!!
        positiveButton.isVisible = positiveButtonConfig != null
        if (positiveButtonConfig != null) {
            positiveButton.text = context.getString(positiveButtonConfig.labelRes)
        }
        val negativeButton = layout.findViewById<RedistButton>(R.id.purchases_negative_button)!!
        negativeButton.isVisible = negativeButtonConfig != null
        if (negativeButtonConfig != null) {
            negativeButton.text = context.getString(negativeButtonConfig.labelRes)
        }
        // A single listener instance handles both buttons and receives references to both, along
        // with the controller.
        val buttonClickListener =
            ResultActionListener(
                dialogInterface,
                positiveButton,
                negativeButton,
                4
            )
        if (config.landscapeMarginEnabled) {
            val orientation = context.resources.configuration.orientation
            // The value 2 is Configuration.ORIENTATION_LANDSCAPE, so portrait never gets the
            // margin even when the flag is set.
            if (orientation == 2) {
                val imageContainer = layout.findViewById<ConstraintLayout>(R.id.purchases_image_container)
                if (imageContainer != null) {
                    val lp = imageContainer.layoutParams as ConstraintLayout.LayoutParams
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 28 dp is converted with the system
                    // display metrics; for example, a density of 2.75 gives 77.0 before
                    // toIntPixels.
                    lp.setMarginEnd(TypedValue.applyDimension(1, 28.0f, Resources.getSystem().displayMetrics).toIntPixels())
                    // Assigning the params back is what makes the new margin take effect, because
                    // setLayoutParams requests a new layout.
                    imageContainer.layoutParams = lp
                }
            }
        }
        // Listeners are also set on hidden buttons, but a hidden button cannot be clicked.
        positiveButton.setOnClickListener(buttonClickListener)
        negativeButton.setOnClickListener(buttonClickListener)
        return layout
    }
}
