package common

/** Holds one value for the code it is handed to. */
open class ValueHolder(val value: Any?)
