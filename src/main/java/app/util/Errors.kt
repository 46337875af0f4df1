package app.util

/** Failures of the app's wiring. */
object Errors {
    /** The Application does not implement the interface a screen needs. */
    @JvmStatic
    fun missingImplementation(type: Class<*>): Nothing =
        throw IllegalStateException("The Application must implement ${type.name}")
}
