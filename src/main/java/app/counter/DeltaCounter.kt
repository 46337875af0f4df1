/*
 * A mutable data class holding one Int count that starts at zero.
 */
package app.counter

data class DeltaCounter(var count: Int = 0)
