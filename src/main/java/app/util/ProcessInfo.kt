package app.util

/** The process-wide instance that the rating actions lock on. */
class ProcessInfo {
    companion object {
        @JvmField
        var instance: ProcessInfo? = null
    }
}
