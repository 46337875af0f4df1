/*
 * Returns the calling thread's java.util.Random, taken from a ThreadLocalRandomHolder and cast on
 * each call.
 */
package util.random

import java.util.Random

internal class ThreadLocalRandomSource : RandomSource() {
    @JvmField
    val randoms = ThreadLocalRandomHolder(0)

    override fun getRandom(): Random = randoms.get() as Random
}
