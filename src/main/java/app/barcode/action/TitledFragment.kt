package app.barcode.action

/**
 * A screen whose string resource [getTitle] the create screen shows in its toolbar.
 */
interface TitledFragment {
    fun getTitle(): Int
}
