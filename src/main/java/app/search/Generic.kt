package app.search

/**
 * Search state carrying an optional numeric code and optional error text.
 */
data class Generic(val code: Int? = null, val error: String? = null) : BaseSearchResult()
