package app.ui3

import androidx.fragment.app.M_2

/** Node that delegates to a [t0.B_2] while a configuration is present. */
class PanelNode(val state: h0.l_2,
    val clipToBounds: Boolean,
    val elevation: Float,
    val callback: R0.I_2) : j1.p_2(), j1.m_2, j1.x0_2 {
    var content: t0.B_2? = null

    /**
     * V() and onAttach() both run the same mode 1 StateAction through M_2.E.
     */
    override fun V() {
        M_2.E(this, StateAction(this, 1))
    }

    override fun onAttach() {
        M_2.E(this, StateAction(this, 1))
    }
}
