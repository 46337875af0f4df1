package app.barcode.screen

/**
 * What the selection bar's menu offers next: select all while some codes are unselected, deselect
 * all once every code is selected.
 */
enum class ListState {
    SELECT_ALL,
    DESELECT_ALL,
}
