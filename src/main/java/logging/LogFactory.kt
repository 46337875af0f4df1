package logging

/** Loggers by tag and level, as LoggerFactory makes them. */
object LogFactory {
    @JvmStatic
    fun getLogger(tag: String, level: LogLevel): Logger = LoggerFactory.create(tag, level).logger
}
