package app.history

/** Where a native ad sits among the history rows; DividerItemDecoration spaces it by this. */
enum class AdPosition {
    ABOVE_HEAD_OF_GROUP,
    MIDDLE,
    LAST
}
