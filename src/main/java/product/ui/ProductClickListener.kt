/*
 * One click listener serves several views by switching on an integer type code to decide how to
 * act on its target. The caller must pair each target with its matching code, because a mismatch
 * throws ClassCastException when the click happens, not when the listener is built.
 */
package product.ui

import android.view.View
import app.drawer2.ClickTarget
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout
import dialogs.TitleInputDialog

class ProductClickListener(private val target: Any, private val targetType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (targetType) {
            0 -> {
                (target as ExpandableProductList<*>).showMore()
            }

            1 -> {
                (target as ItemConfig).clickAction()
            }

            2 -> {
                (target as TitleInputDialog).run {
                    // The dialog text is trimmed before it is passed on, and nothing is called
                    // while listener is null.
                    listener?.invoke(titleInputView.text.trim().toString())
                }
            }

            3 -> {
                (target as CrossPromotionDrawerLayout).closeDrawers()
            }

            else -> {
                (target as ClickTarget).switchView.run {
                    // Each click flips the switch to the opposite of its current checked state.
                    isChecked = !isChecked
                }
            }
        }
    }
}
