package app.search

/**
 * The store a group of search results came from.
 */
enum class StoreType {
    EBAY
}
