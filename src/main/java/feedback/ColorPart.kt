package feedback

/**
 * The A/B test variants the user is in, by test, each a map of parameter to value; the feedback
 * report lists the set ones so that a report can be matched with its variant.
 */
object ColorPart {
    val parts: MutableMap<String, MutableMap<String, String?>> = LinkedHashMap()

    /** The name under which a test is shown in the report. */
    fun label(key: String): String = key
}
