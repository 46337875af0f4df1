/*
 * Sets a view's padding from window insets, using the rule picked by the kind given at
 * construction. Each call gets a View, its WindowInsetsCompat and an InitialPadding, except kind
 * 7, which takes three Ints and does nothing. Most rules add an inset to the recorded initial
 * padding on chosen sides and keep the view's current padding elsewhere. Because of this, repeated
 * inset dispatches recompute the same value instead of piling up. Every branch returns Unit.
 */
package app.barcode.design

import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.insets.InitialPadding

class InsetsPaddingApplier(private val kind: Int) : (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                // QrCodeDesignActivity: bottom padding is the system bars inset only
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                // The initial padding is cast but not used, so the bottom padding equals the inset
                // alone: an inset of 48 gives 48 even if the layout declared its own bottom
                // padding.
                p3 as InitialPadding
                val bottom = insets.getInsets(519).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                return Unit
            }

            1 -> {
                // FeedbackActivity: bottom follows the keyboard while it is shown
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val initialPadding = p3 as InitialPadding
                // With the keyboard shown at bottom 800, the padding becomes initial bottom + 800;
                // once it is hidden, the bottom falls back to the mask-519 bottom. The other three
                // sides use the separate 647 mask.
                val bottomInset = (if (insets.isVisible(8)) insets.getInsets(8) else insets.getInsets(519)).bottom
                val systemInsets = insets.getInsets(647)
                view.setPadding(
                    initialPadding.left + systemInsets.left,
                    initialPadding.top + systemInsets.top,
                    initialPadding.right + systemInsets.right,
                    initialPadding.bottom + bottomInset
                )
                return Unit
            }

            2 -> {
                // PurchaseActivity: left and top
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val initialPadding = p3 as InitialPadding
                val systemInsets = insets.getInsets(647)
                // Right and bottom keep their current values. Kind 3 writes left, right and bottom
                // from the same mask, so if both kinds run on one view every side gets set, with
                // left written by both.
                view.setPadding(
                    initialPadding.left + systemInsets.left,
                    initialPadding.top + systemInsets.top,
                    view.paddingRight,
                    view.paddingBottom
                )
                return Unit
            }

            3 -> {
                // PurchaseActivity: left, right and bottom
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val initialPadding = p3 as InitialPadding
                val systemInsets = insets.getInsets(647)
                view.setPadding(
                    initialPadding.left + systemInsets.left,
                    view.paddingTop,
                    initialPadding.right + systemInsets.right,
                    initialPadding.bottom + systemInsets.bottom
                )
                return Unit
            }

            4 -> {
                // EmpowerRatingScreen: bottom
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val initialPadding = p3 as InitialPadding
                // Starting from the initial padding makes reruns stable: initial 16 plus inset 48
                // gives 64 on every dispatch, not 64 and then 112.
                val bottom = initialPadding.bottom + insets.getInsets(519).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                return Unit
            }

            5 -> {
                // Bottom padding from the navigation bar inset
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val initialPadding = p3 as InitialPadding
                // Only the bottom edge of mask 2 is read; the other three sides keep whatever
                // padding the view already has.
                val bottom = initialPadding.bottom + insets.getInsets(2).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                return Unit
            }

            6 -> {
                // Left, top and right
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val initialPadding = p3 as InitialPadding
                val systemInsets = insets.getInsets(647)
                view.setPadding(
                    initialPadding.left + systemInsets.left,
                    initialPadding.top + systemInsets.top,
                    initialPadding.right + systemInsets.right,
                    view.paddingBottom
                )
                return Unit
            }

            7 -> {
                // Ignores its three int arguments
                p1 as Int
                p2 as Int
                p3 as Int
                return Unit
            }

            8 -> {
                // DebugMenuActivity: top and bottom
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val initialPadding = p3 as InitialPadding
                // Top and bottom both come from mask 519; left and right stay as they are.
                val top = initialPadding.top + insets.getInsets(519).top
                val bottom = initialPadding.bottom + insets.getInsets(519).bottom
                view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
                return Unit
            }

            else -> {
                // InteractionDialog: bottom
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val initialPadding = p3 as InitialPadding
                val bottom = initialPadding.bottom + insets.getInsets(519).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                return Unit
            }
        }
    }
}
