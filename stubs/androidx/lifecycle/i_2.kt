package androidx.lifecycle

import java.util.ArrayDeque
import java.util.Queue

/**
 * Stand-in for the lifecycle library's dispatch queue (`androidx.lifecycle.DispatchQueue`, whose
 * enqueue is private) under the obfuscated name the code uses: `d` holds the queued runnables and
 * `a` runs them in order.
 */
class i_2 {
    @JvmField
    val d: Queue<Runnable> = ArrayDeque()

    fun a() {
        while (true) {
            (d.poll() ?: return).run()
        }
    }
}
