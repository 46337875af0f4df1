package com.vungle.ads.internal.ui.view

import android.view.View

/**
 * Stand-in for a Vungle ad SDK view (an outside ad network, not available here): no Vungle ad view
 * is ever shown, so a click on one has nothing to do; only the member that callers use.
 */
class x_2 {
    companion object {
        @JvmStatic
        fun a(view: x_2, v: View) {}
    }
}
