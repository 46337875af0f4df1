/*
 * Builds a new PurchasesHost from the stored context, init block, composition context, layout
 * config and flags, with the host view cast to Owner, and returns that holder's layoutNode. A new
 * holder is created on each invoke.
 */
package ui.viewinterop

import android.content.Context
import android.view.View
import config.LayoutConfig
import kotlin.jvm.internal.Lambda
import node.Owner
import runtime.CompositionContext

/**
 * Creates a view holder attached to the host owner and returns its layout node.
 */
class OwnerNodeFactory(
    @JvmField val context: Context,
    @JvmField val initBlock: (Context) -> View,
    @JvmField val compositionContext: CompositionContext,
    @JvmField val layoutConfig: LayoutConfig,
    @JvmField val flags: Int,
    @JvmField val hostView: View
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // hostView must implement Owner, or this cast throws.
        val f0: Owner = this.hostView as Owner
        return PurchasesHost(this.context, this.initBlock, this.compositionContext, this.layoutConfig, this.flags, f0).layoutNode
    }
}
