package interactiondialog

import android.os.Bundle
import android.os.Parcel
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
    /** The content's own arguments ([bundle]), marshalled so that the config stays Serializable. */
    val arguments: ByteArray? = null,
) : Serializable {
    /** The content's arguments (e.g. the follow-up offer's Parcelables); empty when none were given. */
    val bundle: Bundle
        get() {
            val bundle = Bundle(javaClass.classLoader)
            val bytes = arguments ?: return bundle
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            bundle.readFromParcel(parcel)
            parcel.recycle()
            bundle.classLoader = javaClass.classLoader
            return bundle
        }

    companion object {
        /** [bundle] marshalled for [arguments]. */
        fun marshall(bundle: Bundle): ByteArray {
            val parcel = Parcel.obtain()
            bundle.writeToParcel(parcel, 0)
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }
    }
}
