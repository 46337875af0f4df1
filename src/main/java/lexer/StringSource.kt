package lexer

/** Text that a reader takes characters from. */
open class StringSource(val source: String)

/** Text that holds a JSON value. */
class JsonStringSource(source: String) : StringSource(source)
