/*
 * Dispatches a view click to one of several handlers chosen by the integer refProp, casting
 * thisRef and field to the types that case expects. Most cases hand field to a callback held by
 * thisRef. Cases 7, 8 and 10 run an action, then dismiss a dialog. The else branch treats thisRef
 * as a listener and field as a view. A refProp that does not match its arguments throws
 * ClassCastException when clicked, not when constructed.
 */
package app.history

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import app.barcode.design2.IconContainer
import app.barcode.design2.StateProvider
import app.menu2.MenuItem2
import app.menu2.MenuOptionsAdapter
import app.search.GenericSearchResultItem
import app.ui.barcodes.BarcodeTypeAdapter
import app.ui.barcodes.BarcodeTypeItem
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.themes.ThemePreview
import dialogs.MessageDialog
import dialogs.TitleDialogCreator
import dialogs.TitleInputDialog
import product.ui.ProductListAdapter
import templates.TemplateItem
import templates.TemplatesAdapter
import themes.ThemesScreen

/** Shared click listener; [refProp] selects which of the handlers below runs. */
class CommonClickListener(
    private val refProp: Int,
    private val thisRef: Any,
    private val field: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        val field = this.field
        val thisRef = this.thisRef
        when (refProp) {
            0 -> {
                (thisRef as ItemListAdapter).onItemMenuClickListener.invoke((field as BarcodeItem).barcode)
            }
            // The safe call makes the click a no-op while the container has no clickListener.
            1 -> {
                (thisRef as IconContainer).clickListener?.invoke(field as StateProvider)
            }
            2 -> {
                (thisRef as BarcodeTypeAdapter).onCategoryClickListener.invoke(field as BarcodeTypeItem)
            }
            // Theme selection: clicking the preview that is already selected skips the state
            // change and the animation, but still sets the changed flag.
            3 -> {
                val viewHolder = thisRef as ThemesScreen
                viewHolder.hapticFeedback.playClickFeedback()
                val preview = field as ThemePreview
                if (viewHolder.selectedThemeView != preview) {
                    // The previous theme and view are saved before selectedThemeView is replaced;
                    // after that they would point at the new preview.
                    viewHolder.previousTheme = viewHolder.currentTheme()
                    viewHolder.previousThemeView = viewHolder.selectedThemeView
                    viewHolder.selectedThemeView = preview
                    viewHolder.updateThemeSelection()
                    // isReversed flips on every change, so the animation target alternates between
                    // 100 and 0; two changes bring it back to 0.
                    viewHolder.isReversed = !viewHolder.isReversed
                    viewHolder.transitionAnimation.animateToFinalPosition(if (viewHolder.isReversed) 100.0f else 0.0f)
                }
                // This is set on every click, including reselecting the current theme.
                viewHolder.results.putBoolean("KEY_THEMES_CHANGED_BY_USER", true)
            }
            4 -> {
                (thisRef as TemplatesAdapter).clickListener.invoke(field as TemplateItem)
            }
            5 -> {
                val listener = thisRef as View.OnClickListener?
                listener?.onClick(field as RedistButton)
            }
            6 -> {
                (thisRef as ProductListAdapter<*>).onProductClick.invoke((field as GenericSearchResultItem).itemLink)
            }
            // The action runs before the dialog closes, in both dialog cases.
            7 -> {
                (thisRef as TitleDialogCreator).invoke()
                (((field as TitleInputDialog).dialog.value) as AppCompatDialog).dismiss()
            }
            8 -> {
                (thisRef as Function0<*>).invoke()
                (((field as MessageDialog).dialog.value) as AppCompatDialog).dismiss()
            }
            9 -> {
                (thisRef as MenuOptionsAdapter).onMenuClickListener.invoke(field as MenuItem2)
            }
            // The Runnable runs first, then field, which must be the dialog itself, is dismissed.
            10 -> {
                (thisRef as Runnable).run()
                (field as AppCompatDialog).dismiss()
            }
            else -> {
                (thisRef as View.OnClickListener).onClick(field as View)
            }
        }
    }
}
