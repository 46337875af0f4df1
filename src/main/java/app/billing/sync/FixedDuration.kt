/*
 * Holds a length of time as a millisecond count, implementing Duration.
 */
package app.billing.sync

@JvmInline
value class FixedDuration(val millis: Long) : Duration
