package app.layout

object LayoutMetrics {
    /** Stops with [message]: a view was used in a way it forbids. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
