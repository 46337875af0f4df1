/*
 * Implements each RandomBase override by passing its arguments on to RandomBase.Default, so every
 * result comes from that shared instance rather than from state held here.
 */
package util.random

import java.io.Serializable

internal class DefaultRandom : RandomBase(), Serializable {

    override fun nextBits(bitCount: Int): Int =
        RandomBase.Default.nextBits(bitCount)

    override fun nextInt(): Int =
        RandomBase.Default.nextInt()

    override fun nextInt(until: Int): Int =
        RandomBase.Default.nextInt(until)

    override fun nextBoundedInt(bound: Int): Int =
        RandomBase.Default.nextBoundedInt(bound)

    override fun nextLong(): Long =
        RandomBase.Default.nextLong()

    override fun nextLong(from: Long, until: Long): Long =
        RandomBase.Default.nextLong(from, until)
}
