package app.search

/**
 * Singleton search state with no data, which compares equal to itself.
 */
object Idle : BaseSearchResult()
