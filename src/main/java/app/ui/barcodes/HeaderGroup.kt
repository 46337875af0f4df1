package app.ui.barcodes

/**
 * A section of a list, shown as one header row with its title.
 */
class HeaderGroup(val titleResId: Int) : ListItem()
