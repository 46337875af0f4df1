/*
 * Callbacks bound to a PanelNode, which creates them with mode 1 from V() and onAttach(). Mode 0
 * looks up an s0_2 for the node and returns its b, or t0_2.a when that is absent. Any other mode
 * keeps node.content in step with that lookup. It removes the delegate through p0 when the lookup
 * is null, and creates one through o0 when it is missing.
 */
package app.ui3

import androidx.fragment.app.M_2
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/** Callbacks of a [PanelNode]: mode 0 returns the configured value, other modes attach or detach its delegated node. */
class StateAction(val node: PanelNode, val mode: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val listenerElement = M_2.q(node, u0_2.b) as s0_2?
                return listenerElement?.b ?: t0_2.a
            }

            else -> {
                val resolver = M_2.q(node, u0_2.b) as s0_2?
                if (resolver == null) {
                    node.content?.let {
                        node.p0(it)
                        node.content = null
                    }
                } else if (node.content == null) {
                    val contentSize = l2.a_2(node, 15)
                    // The new delegate gets a mode 0 StateAction, so each invocation performs a
                    // fresh lookup instead of using a value captured now.
                    val onScreenSizeChange = StateAction(node, 0)
                    t0.z_2.a
                    val useFastBlur = t0.F_2.a
                    // t0.F_2.a chooses t0.d_2 when true and t0.b_2 otherwise, and both get the
                    // same arguments.
                    val modal: t0.B_2 =
                        if (useFastBlur) {
                            t0.d_2(
                                node.state,
                                node.clipToBounds,
                                node.elevation,
                                contentSize,
                                onScreenSizeChange,
                                null,
                            )
                        } else {
                            t0.b_2(
                                node.state,
                                node.clipToBounds,
                                node.elevation,
                                contentSize,
                                onScreenSizeChange,
                                null,
                            )
                        }
                    node.o0(modal)
                    node.content = modal
                }
                return Unit
            }
        }
    }
}
