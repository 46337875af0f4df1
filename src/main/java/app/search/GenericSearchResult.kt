package app.search

data class GenericSearchResult(
    val items: List<GenericSearchResultItem>,
) {
    /**
     * The empty companion lets companion extension functions be declared elsewhere.
     */
    companion object
}
