/*
 * Serves as one three-argument inset callback whose kind, fixed at construction, picks a branch,
 * and each branch casts target to the type it expects. Kinds 0 to 4 read insets as Q0_2 and take a
 * value set from its a.g. Kinds 0, 2, 3 and 4 copy that set's fields into margins or padding of
 * views reached through target, while kind 1 toggles visibility instead. Kind 5 passes view, as a
 * Throwable, to an ActionLambda, and any other kind calls h() on an h_2. Every branch returns
 * Unit, and a kind paired with the wrong target type fails with ClassCastException.
 */
package app.barcode.design

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.barcode.menu.ActionLambda
import app.insets.InsetsPadding
import com.zenrolio.barcodeplus.databinding.FragmentQrCodeDesignBinding
import com.zenrolio.barcodeplus.ui.screen.permission.PermissionErrorActivity
import com.zenrolio.foundation.android.userinteraction.themes.ThemesActivity
import feedback.FeedbackFragment
import ja.h_2
import app.config2.Q0_2

// One callback class for several call sites; kind selects which one runs.
internal class InsetsListener(private val kind: Int, private val target: Any?) : (Any?, Any?, Any?) -> Any {
    /**
     * The arguments are used per branch: view only in kinds 4 and 5, initial only in kind 4, and
     * insets in kinds 0 to 4.
     */
    override fun invoke(view: Any?, insets: Any?, initial: Any?): Any {
        when (kind) {
            0 -> {
                val systemBars = (insets as Q0_2).a.g(519)
                val binding = target as FragmentQrCodeDesignBinding
                val sideNavButton: View = binding.sideNavButton
                val top = systemBars.b
                // The side button keeps its current left, right and bottom margins, which default
                // to 0 when its params aren't MarginLayoutParams; only the top margin takes
                // systemBars.b.
                val left = (sideNavButton.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                val right = (sideNavButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                val bottom = (sideNavButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                val params = sideNavButton.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = left
                params.topMargin = top
                params.rightMargin = right
                params.bottomMargin = bottom
                // Assigning layoutParams back is what makes the view apply the changed margins.
                sideNavButton.layoutParams = params
                val recyclerView: View = binding.qrCodeRecyclerView
                recyclerView.setPadding(
                    recyclerView.paddingLeft,
                    recyclerView.paddingTop,
                    recyclerView.paddingRight,
                    systemBars.d,
                )
                return Unit
            }
            1 -> {
                // imeVisible is true only when d of g(8) is above zero; at 0 both views are set
                // visible again, so later calls restore them.
                val imeVisible = (insets as Q0_2).a.g(8).d > 0
                val fragment = target as FeedbackFragment
                val title: View = fragment.binding.title
                title.visibility = if (imeVisible) View.GONE else View.VISIBLE
                val message: View = fragment.binding.message
                message.visibility = if (imeVisible) View.GONE else View.VISIBLE
                return Unit
            }
            2 -> {
                val systemBars = (insets as Q0_2).a.g(519)
                val activity = target as PermissionErrorActivity
                val root: View = activity.binding.header.root
                val top = systemBars.b
                root.setPadding(root.paddingLeft, top, root.paddingRight, root.paddingBottom)
                return Unit
            }
            3 -> {
                val systemBars = (insets as Q0_2).a.g(519)
                // A null target throws NullPointerException here.
                val container = (target as FrameLayout?)!!
                val bottom = systemBars.d
                val left = (container.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                val top = (container.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val right = (container.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = left
                params.topMargin = top
                params.rightMargin = right
                params.bottomMargin = bottom
                container.layoutParams = params
                return Unit
            }
            4 -> {
                val padded = view as View
                val padding = initial as InsetsPadding
                val systemBars = (insets as Q0_2).a.g(647)
                // Insets are added to the padding saved in initial, not to the current padding, so
                // repeated calls don't stack: an initial top of 16 and b of 48 give 64 every time.
                val top = padding.top + systemBars.b
                val bottom = padding.bottom + systemBars.d
                padded.setPadding(padded.paddingLeft, top, padded.paddingRight, bottom)
                val activity = target as ThemesActivity
                // Each lookup uses !!, so a view id absent from lazyRootView throws; both groups
                // take a and c as side padding and keep their vertical padding.
                val firstGroup = activity.lazyRootView.value.findViewById<ViewGroup>(2131361843)!!
                val paddingTop = firstGroup.paddingTop
                val paddingBottom = firstGroup.paddingBottom
                val left = systemBars.a
                val right = systemBars.c
                firstGroup.setPadding(left, paddingTop, right, paddingBottom)
                val secondGroup = activity.lazyRootView.value.findViewById<ViewGroup>(2131362147)!!
                secondGroup.setPadding(left, secondGroup.paddingTop, right, secondGroup.paddingBottom)
                return Unit
            }
            5 -> {
                (target as ActionLambda).invoke(view as Throwable)
                return Unit
            }
            else -> {
                (target as h_2).h()
                return Unit
            }
        }
    }
}
