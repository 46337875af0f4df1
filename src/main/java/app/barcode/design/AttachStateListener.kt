/*
 * Handles view attach and detach callbacks for several unrelated owners. The integer mode passed
 * with the target picks the action, and the target is cast to the type that mode expects. Modes 2,
 * 6 and 7 and the fallback unregister themselves from the view, so they act once. Mode 4 registers
 * listeners on attach and removes them on detach, and the remaining modes run their action on
 * every detach.
 */
package app.barcode.design

import aa.I0_2
import android.view.View
import android.view.ViewParent
import androidx.compose.ui.platform.AbstractComposeView
import app.ads.AdLayoutType
import app.ads.AdRegistry
import app.ads2.BannerAdView
import codecreate.CreateCategoryFragment
import app.tasks.ViewTask

/**
 * A mode that matches no case falls to the else branches: nothing happens on attach, and the o.E_2
 * cleanup runs on detach.
 */
class AttachStateListener(
    private val target: Any,
    private val addDialogField: Int
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        when (this.addDialogField) {
            0 -> {}
            1 -> {}
            2 -> {
                val view = this.target as BannerAdView
                // Removing itself before posting means the ViewTask is posted on the first attach
                // only.
                view.removeOnAttachStateChangeListener(this)
                view.post(ViewTask(view, 20))
            }
            3 -> {}
            4 -> {
                val receiver = this.target as app.ui2.Q_2
                val accessibilityManager = receiver.d
                accessibilityManager.addAccessibilityStateChangeListener(receiver.f)
                accessibilityManager.addTouchExplorationStateChangeListener(receiver.g)
            }
            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (this.addDialogField) {
            0 -> {
                val fragment = this.target as QrCodeDesignFragment
                val viewModel = fragment.getViewModel()
                // When the view leaves the window, the banner state is cleared and the DESIGN ad
                // layout is released together.
                viewModel.bannerState.set(null)

                AdRegistry.release(AdLayoutType.DESIGN)
            }
            1 -> {
                val fragment = this.target as CreateCategoryFragment
                fragment.refreshCategoryList()
            }
            2 -> {
                val view = this.target as BannerAdView
                view.removeOnAttachStateChangeListener(this)
            }
            3 -> {
                val receiver = this.target as kotlin.jvm.functions.Function0<kotlin.Unit>
                receiver.invoke()
            }
            4 -> {
                val receiver = this.target as app.ui2.Q_2
                val receiver2 = receiver.i
                // Undoes the attach step of mode 4: it cancels the pending H_3 callback and
                // unregisters the same two listeners, so none of them outlive the detached view.
                receiver2.removeCallbacks(receiver.H_3)
                val accessibilityManager = receiver.d
                accessibilityManager.removeAccessibilityStateChangeListener(receiver.f)
                accessibilityManager.removeTouchExplorationStateChangeListener(receiver.g)
            }
            5 -> {
                val composeView = this.target as AbstractComposeView
                val parent = composeView.getParent()
                // Walk all ancestors of the view
                val seq = generateSequence(parent, ViewParent::getParent)
                // Becomes true only when some ancestor is a View whose hide_internal_tool_tips tag
                // is Boolean true. Non-View parents and other tag values are passed over, and a
                // null parent gives an empty walk.
                var firstOrNullItem : Boolean = false
                val iterator = seq.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        firstOrNullItem = false
                        break
                    }
                    val element = iterator.next()
                    val parentView = if (!(element as? View != null)) null else element as View
                    val tag = parentView?.getTag(R.id.hide_internal_tool_tips)
                    val flag = if (!(tag as? Boolean != null)) null else tag as Boolean
                    val bool = if (flag ?: false) true else false
                    if (bool) {
                        firstOrNullItem = true
                        break
                    }
                }
                // The composition is kept when such an ancestor exists and disposed otherwise.
                if (!firstOrNullItem) composeView.disposeComposition()
            }
            6-> {
                v.removeOnAttachStateChangeListener(this)
                val e1 = this.target as I0_2
                e1.e(null)
            }
            7 -> {
                val receiver = this.target as o.g_2
                val aLive = receiver.F?.isAlive
                if (receiver.F != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so a dead one
                    // is swapped for the view's current observer before the layout listener q is
                    // removed.
                    if (aLive == false) {
                        receiver.F = v.getViewTreeObserver()
                    }
                    receiver.F?.removeGlobalOnLayoutListener(receiver.q)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            else -> {
                // Same cleanup as mode 7, for an o.E_2 target and its w field.
                val receiver = this.target as o.E_2
                val aLive = receiver.w?.isAlive
                if (receiver.w != null) {
                    if (aLive == false) {
                        receiver.w = v.getViewTreeObserver()
                    }
                    receiver.w?.removeGlobalOnLayoutListener(receiver.q)
                }
                v.removeOnAttachStateChangeListener(this)
            }
        }
    }
}
