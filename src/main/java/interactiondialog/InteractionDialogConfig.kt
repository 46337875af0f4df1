package interactiondialog

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import app.dialog.DialogButton
import app.dialog.DialogViewCreator
import app.dialog.DialogViewFactory
import com.zenrolio.foundation.android.userinteraction.R
import java.io.Serializable

/** How the dialog sits on the screen: a centred card or a sheet on the bottom edge. */
enum class DialogLayoutMode { MODAL, SHEET }

/** The picture above a dialog's title. */
class DialogImage(@DrawableRes val iconRes: Int) : Serializable

/**
 * What an InteractionDialog shows and how: its texts, picture and buttons (laid out by [content]),
 * its layout, theme and system bars, whether it can be cancelled, and whether confetti falls once
 * it has come in. Travels to the dialog in its intent.
 */
class InteractionDialogConfig(
    val title: String,
    val message: String? = null,
    val image: DialogImage? = null,
    val positiveButton: DialogButton? = null,
    val negativeButton: DialogButton? = null,
    val layoutMode: DialogLayoutMode = DialogLayoutMode.MODAL,
    @StyleRes val theme: Int = R.style.UiInteractionDialog,
    val isDarkStatusBarContent: Boolean = false,
    val applyTopInset: Boolean = true,
    val applyBottomInset: Boolean = true,
    val allowCancel: Boolean = true,
    val showSecondaryButton: Boolean = false,
    val showConfetti: Boolean = false,
    val landscapeMarginEnabled: Boolean = false,
    val content: DialogViewCreator = DialogViewFactory(),
) : Serializable
