/*
 * Gathers EventParams in insertion order into params; the String extensions allow key-first calls
 * inside a block with the builder as receiver, and the companion functions build the same params
 * outside one.
 */
package app.logging

import analytics.EventParam

class ParamsBuilder {
    val params = mutableListOf<EventParam>()

    fun String.stringParam(value: String) = EventParam.of(this, value)

    fun addTime(millis: Long) = addParam(EventParam.of("time", millis))

    fun addParam(value: EventParam) {
        params.add(value)
    }

    fun addString(key: String, value: String) {
        addParam(key.stringParam(value))
    }

    fun String.boolParam(value: Boolean) = EventParam.of(this, value)

    companion object {
        /** A param for a builder's addParam, made outside a builder block. */
        fun stringParam(key: String, value: String) = EventParam.of(key, value)

        fun boolParam(key: String, value: Boolean) = EventParam.of(key, value)
    }
}
