package app.search

/**
 * Search state wrapping a result value of any type, including null.
 */
data class Success(val value: Any?) : BaseSearchResult()
