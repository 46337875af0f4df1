package debug

/** Debug mode: the debug launch extras and the debug features apply only while it is on. */
object DebugMode {
    @JvmStatic
    fun isEnabled(): Boolean = DebugSettings.isDebug()
}
