package com.vungle.ads.internal.presenter

import android.content.DialogInterface

/**
 * Stand-in for the Vungle ad SDK's presenter (an outside ad network, not available here): no Vungle
 * ad is ever shown, so no presenter dialog is answered; only the member that callers use.
 */
class A_2 {
    companion object {
        @JvmStatic
        fun a(presenter: A_2, dialog: DialogInterface?, which: Int) {}
    }
}
