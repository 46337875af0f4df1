package app.history

import actionlist.ActionAdapter
import actionlist.ActionEntry
import android.view.View
import choices.Choice
import choices.ChoiceAdapter
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.themes.ThemePreview
import dialogs.ConfirmDialog
import dialogs.DialogAction
import dialogs.MessageDialog
import linklist.LinkAdapter
import links.LinkEntry
import menu.MenuAdapter
import menu.MenuEntry
import options.Option
import options.OptionsAdapter
import prompts.PromptAction
import themes.ThemesScreen

/** Shared click listener; [refProp] selects which of the handlers below runs. */
class CommonClickListener(
    private val refProp: Int,
    private val thisRef: Any,
    private val field: Any
) : View.OnClickListener {
    /**
     * Each branch casts thisRef and field to its own types, so callers must match refProp to the
     * objects they pass.
     */
    override fun onClick(view: View) {
        val field = this.field
        val thisRef = this.thisRef
        when (refProp) {
            0 -> {
                (thisRef as ItemListAdapter).onBlackFridayBannerClickListener.invoke((field as BarcodeItem).barcode)
            }
            1 -> {
                (thisRef as OptionsAdapter).onOptionClick?.invoke(field as Option)
            }
            2 -> {
                (thisRef as ChoiceAdapter).onChoiceClick.invoke(field as Choice)
            }
            3 -> {
                val viewHolder = thisRef as ThemesScreen
                viewHolder.hapticFeedback.perform()
                val preview = field as ThemePreview
                // Tapping the already selected preview skips the transition but still marks the
                // themes as changed by the user.
                if (viewHolder.selectedThemeView != preview) {
                    // These are captured before selectedThemeView is replaced; assigning later
                    // would store the new selection.
                    viewHolder.previousTheme = viewHolder.currentTheme()
                    viewHolder.previousThemeView = viewHolder.selectedThemeView
                    viewHolder.selectedThemeView = preview
                    viewHolder.updateThemeSelection()
                    // isReversed flips on each change, so the animation alternates between 0 and
                    // 100 instead of always starting from the same end.
                    viewHolder.isReversed = !viewHolder.isReversed
                    viewHolder.transitionAnimation.animateTo(if (viewHolder.isReversed) 100.0f else 0.0f)
                }
                viewHolder.results.putBoolean("KEY_THEMES_CHANGED_BY_USER", true)
            }
            4 -> {
                (thisRef as ActionAdapter).onActionClick.invoke(field as ActionEntry)
            }
            5 -> {
                // A null thisRef makes the click a no-op.
                val listener = thisRef as View.OnClickListener?
                listener?.onClick(field as RedistButton)
            }
            6 -> {
                (thisRef as LinkAdapter).onLinkClick.invoke((field as LinkEntry).itemLink)
            }
            // The action runs before the dialog is dismissed.
            7 -> {
                (thisRef as DialogAction).invoke()
                (((field as ConfirmDialog).dialog.value) as i.n_2).dismiss()
            }
            8 -> {
                (thisRef as Function0<*>).invoke()
                (((field as MessageDialog).dialog.value) as i.n_2).dismiss()
            }
            9 -> {
                (thisRef as MenuAdapter).onMenuItemClick.invoke(field as MenuEntry)
            }
            10 -> {
                (thisRef as PromptAction).run()
                (field as i.n_2).dismiss()
            }
            else -> {
                (thisRef as View.OnClickListener).onClick(field as View)
            }
        }
    }
}
