/*
 * Draws every value from the calling thread's ThreadLocalRandom, so each thread uses its own
 * generator without shared state.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.RandomSource

class ThreadLocalRandomSource : RandomSource() {
    /**
     * until must be positive, or ThreadLocalRandom throws IllegalArgumentException.
     */
    override fun nextInt(until: Int) = ThreadLocalRandom.current().nextInt(0, until)
    override fun nextLong(from: Long, until: Long) = ThreadLocalRandom.current().nextLong(from, until)
    override fun asRandom(): Random = ThreadLocalRandom.current()
}
