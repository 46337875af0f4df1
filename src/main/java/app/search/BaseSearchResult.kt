package app.search

/**
 * Sealed root of search states, such as Idle, Success and Generic.
 */
sealed class BaseSearchResult
