package com.vungle.ads.internal.platform

import androidx.core.util.Consumer

/**
 * Stand-in for a Vungle ad SDK platform internal (an outside ad network, not available here): no
 * Vungle ad is ever loaded, so nothing asks it for a value and the consumer is not called; only the
 * member that callers use.
 */
class d_2 {
    companion object {
        @JvmStatic
        fun a(platform: d_2, consumer: Consumer<*>) {}
    }
}
